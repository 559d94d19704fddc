/*
 * Callback whose single handleEvent takes a function turning an OWManipulateTextModel into a
 * Spannable.
 */
package app.commentcreation;

import android.text.Spannable;

import kotlin.jvm.functions.Function1;
import landaZo.common.api.model.settings.commentcreation.comment.OWManipulateTextModel;

public interface CommentInputListener {
    void handleEvent(Function1<OWManipulateTextModel, Spannable> function);
}
