/*
 * A view state holder exposing two flows, each pairing the init arguments with either an
 * AppealState or a CommentStatus value.
 */
package app.seltetor;

import app.appeal.AppealState;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import landaZo.core.domain.appenum.CommentStatus;
import app.viewmodel2.InitArgs;
import app.viewmodel2.ViewStateHolder;

public interface ConversationComponent extends ViewStateHolder {
    Flow<Pair<InitArgs, AppealState>> getCommentsFlow();

    Flow<Pair<InitArgs, CommentStatus>> getUpdatesFlow();
}
