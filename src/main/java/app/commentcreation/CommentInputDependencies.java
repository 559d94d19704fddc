package app.commentcreation;

import androidx.lifecycle.LiveData;

import app.comment.ui.CommentViewModel;
import events.EventStream;

public interface CommentInputDependencies extends CommentViewModel {
    LiveData getViewModel();

    /**
     * Redeclares getTitleState from CommentViewModel with an EventStream return type.
     */
    @Override
    EventStream getTitleState();
}
