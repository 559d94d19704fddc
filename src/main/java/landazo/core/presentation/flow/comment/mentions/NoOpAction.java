/*
 * A shared zero-argument callback that does nothing and returns Unit. It stands in for
 * onTextChanged when bit 1 of the caller's mask is set.
 */
package landaZo.core.presentation.flow.comment.mentions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction INSTANCE = new NoOpAction();

  NoOpAction() {
    super(0);
  }

  public final void invokeUnit() {
  }

  @Override
  public Object invoke() {
    invokeUnit();
    return Unit.INSTANCE;
  }
}
