/*
 * Read side of the comment-thread screen. It offers LiveData streams for the init arguments, the
 * signed-in user, the flattened comment items and the empty flag. It also offers a replies-loaded
 * pulse and a one-shot scroll target, plus style and comment-action configuration.
 */
package app.commentthread;

import androidx.lifecycle.LiveData;

import app.comment.ConversationItem;
import app.realtime.SingleUseValue;
import app.comment.CommentStyle;
import commentactions.CommentActionsConfig;
import app.viewmodel2.ConversationViewModelContract;
import app.viewmodel2.InitArgs;
import landaZo.core.domain.model.User;

import java.util.List;

import kotlin.Unit;

public interface CommentThreadState extends ConversationViewModelContract {
    LiveData<InitArgs> getConfigState();

    CommentStyle getNavigator();

    CommentActionsConfig getCommentActionsConfig();

    LiveData<User> getUserLiveData();

    LiveData<List<ConversationItem>> getComments();

    LiveData<Boolean> getEmptyState();

    LiveData<Unit> getRepliesLoaded();

    LiveData<SingleUseValue> getScrollToComment();
}
