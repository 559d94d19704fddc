/*
 * Kotlin extension forms, each delegating to the matching static OWSourceTypeKt helper; JvmName
 * names the class Java callers see OWSourceTypeExtensions.
 */
@file:JvmName("OWSourceTypeExtensions")

package landaZo.common.api.model

/*
 * Kotlin call forms of OWSourceTypeKt.
 */

fun OWSourceType.isCommentThread(): Boolean = OWSourceTypeKt.isCommentThread(this)

fun OWSourceType.isConversation(): Boolean = OWSourceTypeKt.isConversation(this)

fun OWSourceType.isLorraZo(): Boolean = OWSourceTypeKt.isLorraZo(this)

fun OWSourceType.toFlowSourceType(): OWFlowSourceType? = OWSourceTypeKt.toFlowSourceType(this)
