/*
 * Turns comment input into mention lookups and into the Content list for a comment.
 * handleMentionInput takes the text between the last '@' before the cursor and the cursor, then
 * either fetches suggestions or clears them. buildCommentContent turns ModelSpan mentions into one
 * item per user plus one text item, and keeps only media items from the existing list.
 */
package app.content

import android.text.Editable
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content

internal fun handleMentionInput(
    editable: Editable,
    cursor: Int,
    onResetMentions: () -> Unit,
    onFetchMentions: (String) -> Unit
) {
    // Searches backward from the cursor: with "hi @bo" and the cursor at 6, this is 3 and the
    // search term is "bo".
    val searchTermIndex = editable.lastIndexOf('@', cursor)
    if (isMentionActive(editable, searchTermIndex, cursor)) {
        val mentionsSearchTerm = editable.subSequence(searchTermIndex + 1, cursor).toString()
        when {
            mentionsSearchTerm.contains(" ") -> onResetMentions()
            else -> onFetchMentions(mentionsSearchTerm)
        }
    } else {
        onResetMentions()
    }
}

internal fun isMentionActive(editable: Editable, startIndex: Int, cursor: Int): Boolean {
    val endIndex = startIndex + 1
    // Rejects text with no '@' and an '@' sitting at the cursor itself, and keeps the term's range
    // inside the text.
    return startIndex != -1 &&
        startIndex != cursor &&
        endIndex in 0..editable.length &&
        endIndex <= cursor && cursor <= editable.length
}

internal fun buildCommentContent(
    editable: Editable?,
    commentContentList: MutableList<Content>,
    editingComment: EditCommentInfo?
): List<Content> {
    return if (editable == null || editable.isEmpty()) {
        // Changes the caller's list in place, leaving only image, animation and preview-link
        // items.
        commentContentList.retainMediaContent()
        commentContentList
    } else {
        val result = mutableMapOf<String?, Content>()
        val textContentId = editingComment?.content?.firstOrNull { it.type == ContentType.TEXT }?.id

        val modelSpans = editable.getSpans(0, editable.length, ModelSpan::class.java)
        modelSpans.forEach {
            val startSpan = editable.getSpanStart(it)
            val endSpan = editable.getSpanEnd(it)
            when (it.model.contentType) {
                ContentType.USER_MENTION -> {
                    // Repeated mentions of one user merge into a single item: spans at (0,4) and
                    // (10,14) for the same userId give indexes {(0,4),(10,14)}.
                    result[it.model.userId]?.let { content ->
                        val mutableIndexes = (content.indexes ?: emptySet()).toMutableSet()
                        mutableIndexes.add(startSpan to endSpan)
                        result[it.model.userId] = content.copy(indexes = mutableIndexes)
                    } ?: run {
                        val indexes = setOf(startSpan to endSpan)
                        result[it.model.userId] = Content(id = it.model.id, userId = it.model.userId, type = it.model.contentType, indexes = indexes)
                    }
                }
                else -> {
                }
            }
        }

        // Reuses the text id of the comment being edited, so an edit keeps the same text item id.
        result[textContentId] = Content(
            id = textContentId,
            text = editable.toString(),
            type = ContentType.TEXT
        )

        commentContentList.filterNot { it.type == ContentType.TEXT || it.type == ContentType.USER_MENTION }
            .toMutableList().apply {
                addAll(result.values)
            }
    }
}

private fun MutableList<Content>.retainMediaContent() {
    removeAll { NonMediaFilter.isNotMediaContent(it) }
}
