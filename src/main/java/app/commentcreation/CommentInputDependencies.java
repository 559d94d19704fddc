package app.commentcreation;

import androidx.lifecycle.C_2;

import app.comment.ui.CommentViewModel;
import events.EventStream;

public interface CommentInputDependencies extends CommentViewModel {
    C_2 getViewModel();

    /**
     * Redeclares getTitleState from CommentViewModel with an EventStream return type.
     */
    @Override
    EventStream getTitleState();
}
