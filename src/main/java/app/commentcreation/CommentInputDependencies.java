package app.commentcreation;

import androidx.lifecycle.LiveData;
import java.util.List;
import app.content.UserMentionItem;
import landaZo.core.domain.model.Content;

import app.comment.ui.CommentPresenter;
import app.comment.ui.CommentViewModel;
import app.viewmodel2.InitArgs;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import landaZo.core.domain.model.Comment;
import landaZo.core.domain.model.User;
import moderation.ModerationCategory;

public interface CommentInputDependencies extends CommentViewModel {
    LiveData getViewModel();

    /**
     * Redeclares getTitleState from CommentViewModel with a SharedFlow return type.
     */
    @Override
    SharedFlow getTitleState();

    // What the creation screen reads by name.

    /** The spot's brand colour, null until the config gives one. */
    StateFlow<Integer> getBrandColor();

    /** The init result, set each time the config is loaded. */
    LiveData<InitArgs> getInitArgs();

    /** The string resource of an error to show (an image upload that failed). */
    LiveData<Integer> getErrorMessages();

    /** Fires when the send state is to be computed again from the text. */
    LiveData<kotlin.Unit> getDraftTriggers();

    /** The send button: its label (post, update, loading...) and whether it is enabled. */
    @Override
    StateFlow<CommentPresenter.SendState> getPostButtonState();

    /** The user who writes, once known. */
    LiveData<User> getCurrentUser();

    /** The comment just posted. */
    LiveData<Comment> getPostedComments();

    /** The display settings of the input, one per config. */
    LiveData<ConfigDataModel> getConfigData();

    /** The rating picked (or the edited comment's), null while none. */
    StateFlow<Integer> getRatingValues();

    /** The moderation category a post was nudged with. */
    SharedFlow<ModerationCategory> getModerationStatus();

    /** Whether the rating bar is shown. */
    @Override
    StateFlow<Boolean> getVisibilityState();

    /** The users offered for the mention being typed. */
    StateFlow<List<UserMentionItem>> getMentionsList();

    /** The edited comment's content, which the input starts from. */
    StateFlow<List<Content>> getPreviousMentions();

    /** The content the input holds now. */
    StateFlow<List<Content>> getCurrentMentions();

    /** The comment just edited. */
    LiveData<Comment> getCommentEvents();

    /** Fires when a post failed. */
    SharedFlow<kotlin.Unit> getConversationRefresh();
}
