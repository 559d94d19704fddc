package app.lorrazo

import app.viewmodel2.InitArgs
import kotlin.coroutines.Continuation

// Pairs the latest init arguments with the latest text
internal class ProfileTextCombiner : Function3<InitArgs, String, Continuation<Any?>, Pair<InitArgs, String>> {
  /**
   * The Continuation is ignored; the pair is returned without suspending.
   */
  public override operator fun invoke(
    firstArg: InitArgs,
    secondArg: String,
    label: Continuation<Any?>
  ): Pair<InitArgs, String> = Pair(firstArg, secondArg)
}
