/*
 * Wraps another no-argument action and runs it each time this one is invoked.
 */
package app.lorrazo

internal class ActionForwarder : Function0<Unit> {
  private final val action: Function0<Unit>

  public constructor(action: Function0<Unit>) {
    this.action = action
  }

  public override operator fun invoke() {
    action.invoke()
  }
}
