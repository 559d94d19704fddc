/*
 * Gives a comment screen access to its view model and event listener.
 */
package app.comment.ui;

import landaZo.core.sample.ui.f_2;

public interface CommentView extends f_2 {
    CommentViewModel getViewModel();

    CommentEventListener getListener();
}
