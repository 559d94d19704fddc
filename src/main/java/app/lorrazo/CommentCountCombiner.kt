package app.lorrazo

import app.readonly.ReadOnlyData
import kotlin.coroutines.Continuation

// Pairs the read-only flag with whether the comment list is empty
internal class CommentCountCombiner : Function3<ReadOnlyData, List<*>, Continuation<Any?>, Pair<Boolean, Boolean>> {
  /**
   * The second flag is true for an empty list, not for a non-empty one.
   */
  public override operator fun invoke(
    firstArg: ReadOnlyData,
    secondArg: List<*>,
    label: Continuation<Any?>
  ): Pair<Boolean, Boolean> = Pair(firstArg.isReadOnly, secondArg.isEmpty())
}
