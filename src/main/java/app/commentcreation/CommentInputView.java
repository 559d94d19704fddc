/*
 * View contract: inflate the layout with a listener, receive CommentAction values, and show error
 * text.
 */
package app.commentcreation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface CommentInputView {
    void inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, CommentInputListener commentInputListener);

    void onAction(CommentAction commentAction);

    void showError(String errorMessage);
}
