/*
 * Takes a question and a guidelines style and returns them as one Pair, unchanged; the
 * Continuation argument is never read.
 */
package app.lorrazo

import kotlin.coroutines.Continuation
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle

// Pairs the latest question with the latest guidelines style
internal class GuidelinesCombiner : Function3<CommunityQuestionModel, OWCommunityGuidelinesStyle, Continuation<Any?>, Pair<CommunityQuestionModel, OWCommunityGuidelinesStyle>> {
  /**
   * The Pair keeps the argument order, with the question first and the style second.
   */
  public override operator fun invoke(
    firstArg: CommunityQuestionModel,
    secondArg: OWCommunityGuidelinesStyle,
    label: Continuation<Any?>
  ): Pair<CommunityQuestionModel, OWCommunityGuidelinesStyle> = Pair(firstArg, secondArg)
}
