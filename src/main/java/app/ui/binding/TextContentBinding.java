/*
 * Binds a layout made of a single ResizableTextView and exposes it both as the root and as
 * textView, so callers can use either.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import landaZo.core.view.ResizableTextView;

/**
 * Text content of a comment: one resizable text view, which is both the root and textView.
 */
public final class TextContentBinding implements ViewBinding {
  @NonNull
  private final ResizableTextView rootView;

  @NonNull
  public final ResizableTextView textView;

  private TextContentBinding(@NonNull ResizableTextView rootView, @NonNull ResizableTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ResizableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is done, since the root is the text view; the cast throws ClassCastException
    // for any other type.
    ResizableTextView textView = (ResizableTextView) rootView;
    return new TextContentBinding(textView, textView);
  }
}
