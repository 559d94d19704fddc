/*
 * A shared one-argument callback that casts its argument to Editable, ignores it and returns Unit,
 * so a non-Editable argument fails with ClassCastException. It stands in for afterTextChanged when
 * bit 2 of the mask is set.
 */
package landaZo.core.presentation.flow.comment.mentions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.text.Editable;

final class NoOpEditableListener extends Lambda implements Function1 {
  public static final NoOpEditableListener INSTANCE = new NoOpEditableListener();

  NoOpEditableListener() {
    super(1);
  }

  public final void consume(Editable it) {
  }

  @Override
  public Object invoke(Object it) {
    consume((Editable) it);
    return Unit.INSTANCE;
  }
}
