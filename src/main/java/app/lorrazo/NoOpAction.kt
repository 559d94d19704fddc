/*
 * Action that does nothing when invoked.
 */
package app.lorrazo

internal class NoOpAction : Function0<Unit> {
  public override operator fun invoke() {
  }
}
