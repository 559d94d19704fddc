package app.commentcreation;

import androidx.lifecycle.LiveData;

import app.comment.ui.CommentViewModel;
import kotlinx.coroutines.flow.SharedFlow;

public interface CommentInputDependencies extends CommentViewModel {
    LiveData getViewModel();

    /**
     * Redeclares getTitleState from CommentViewModel with a SharedFlow return type.
     */
    @Override
    SharedFlow getTitleState();
}
