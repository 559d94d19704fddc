package app.commentthread;

import androidx.lifecycle.LiveData;

import app.comment.ConversationItem;
import app.realtime.SingleUseValue;
import app.viewmodel2.ViewModelContract;

import java.util.List;

import kotlin.Unit;

/**
 * Streams the thread screen observes. The scroll target is wrapped so it is consumed once.
 */
public interface CommentThreadState extends ViewModelContract {
    LiveData<List<ConversationItem>> getComments();

    LiveData<Boolean> getEmptyState();

    LiveData<Unit> getRepliesLoaded();

    LiveData<SingleUseValue> getScrollToComment();
}
