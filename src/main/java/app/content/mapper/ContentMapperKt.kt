/*
 * Maps content between remote and domain forms. mapRemoteContents converts each item, then swaps
 * mention placeholders in the first text item for readable labels and records where each label
 * sits. toRemoteMentions reverses this, using those positions from last to first to put the
 * placeholders back.
 */
@file:JvmName("ContentMapperKt")

package app.content.mapper

import errors.ContentParseException
import java.net.URI
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.ContentRemoteType
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content

private fun extractHost(type: ContentType, url: String?): String? =
    if (type == ContentType.PREVIEW_LINK) url?.let { runCatching { URI(it).host }.getOrNull()?.replace("www.", "") } else null

private fun Content.mentionLabel(): String =
    if (type == ContentType.USER_MENTION) "@${displayName.orEmpty()}" else ""

fun Collection<Content>.addMediaRemotes(remoteContentList: MutableSet<ContentRemote>) {
    remoteContentList.addAll(
        filter {
            // Only images, animations and preview links are copied here; text and mentions are
            // added by toRemoteMentions.
            it.type == ContentType.IMAGE || it.type == ContentType.ANIMATION || it.type == ContentType.PREVIEW_LINK
        }.map { it.toRemote() },
    )
}

/**
 * Replaces the `@{"id": "..."}` placeholders in the text part with the labels of the
 * mentioned users and records where each label ends up in the text.
 */
private fun List<Content>.resolveMentionIds(): List<Content> {
    // associateBy keeps the last item for a repeated id, so only that item is swapped for its
    // updated copy at the end.
    val byId: Map<String?, Content> = associateBy { it.id }
    val map: MutableMap<String?, Content> = byId.toMutableMap()
    val text = firstOrNull { it.type == ContentType.TEXT }
    val rawText = text?.text ?: return this
    val regex = Regex("@\\{\"id\": \"([a-zA-Z0-9-]+)\"\\}")
    // Shift of later matches caused by the replacements made so far
    var offset = 0

    // Example: in "Hi @{"id": "u1"}!" the 13-character placeholder at index 3 becomes "@Al", so
    // offset falls to -10 and a match found at raw index 20 is replaced at index 10.
    regex.findAll(rawText).forEach { match ->
        val id = match.groupValues[1]
        val mention = map[id] ?: return@forEach
        // Read from map rather than text, so each replacement works on the text already changed by
        // the earlier ones.
        val mutableText = map[text.id]!!
        // Placeholders naming an unknown id or a non-mention item stay in the text unchanged.
        if (mention.type != ContentType.USER_MENTION) return@forEach
        offset = applyMention(offset, id, mention, mutableText, match, map)
    }
    return this.map { content -> if (byId[content.id] === content) map[content.id] ?: content else content }
}

private fun applyMention(
    offset: Int,
    id: String,
    mention: Content,
    mutableText: Content,
    match: MatchResult,
    map: MutableMap<String?, Content>,
): Int {
    val start = match.range.first + offset
    val end = match.range.last + 1 + offset
    val label = mention.mentionLabel()
    val indexes = (mention.indexes ?: emptySet()).toMutableSet()
    // The pair is start inclusive and end exclusive in the rewritten text; toRemoteMentions uses
    // it to find the label again.
    indexes.add(start to start + label.length)
    map[id] = mention.copy(indexes = indexes)
    map[mutableText.id] = mutableText.copy(
        text = mutableText.text?.replaceRange(start, end, label),
    )
    // The offset grows by how much longer the label is than the placeholder, and falls when it is
    // shorter.
    return offset + label.length - match.groupValues[0].length
}

private fun rewriteMention(
    range: Pair<Int, Int>,
    content: Content,
    mutableText: Content?,
): Content? {
    // Null when the mention has no id or there is no text, and the caller then keeps the text it
    // had.
    val id = content.id ?: return null
    return mutableText?.copy(
        text = mutableText.text?.replaceRange(range.first, range.second, "@{\"id\": \"$id\"}"),
    )
}

fun List<ContentRemote>.mapRemoteContents(): List<Content> {
    try {
        return map { it.toContent() }.resolveMentionIds()
    } catch (e: ContentParseException) {
        // Any parse failure drops the whole list, not just the item that failed.
        return emptyList()
    }
}

@Throws(ContentParseException::class)
fun ContentRemote.toContent() =
    ContentType.getContentType(type).let { contentType ->
        Content(
            id = id ?: "",
            userId = userId,
            displayName = displayName,
            text = text,
            type = contentType,
            url = url,
            imageId = imageId,
            originalWidth = originalWidth,
            originalHeight = originalHeight,
            originalUrl = originalUrl,
            title = title,
            description = description,
            domain = extractHost(contentType, url),
            previewUrl = previewUrl,
            previewHeight = previewHeight,
            previewWidth = previewWidth,
            thumbnailUrl = thumbnailUrl
        )
    }

/**
 * Converts the contents to remote ones, putting the `@{"id": "..."}` placeholders back into
 * the text in place of the mention labels, from the last mention to the first.
 */
fun Collection<Content>.toRemoteMentions(): List<ContentRemote> {
    val remoteContentList = mutableSetOf<ContentRemote>()
    addMediaRemotes(remoteContentList)
    var mutableText = firstOrNull { it.type == ContentType.TEXT }

    // Each stored range becomes its own pair, ordered by end descending, so rewriting a later
    // label never moves the positions of the earlier ones.
    val ranges = flatMap { content ->
        content.indexes?.map { it to content } ?: emptyList()
    }.sortedBy { it.first.second }.reversed()

    ranges.forEach { (range, content) ->
        if (content.type != ContentType.USER_MENTION) return@forEach
        remoteContentList.add(content.toRemote())
        mutableText = rewriteMention(range, content, mutableText) ?: mutableText
    }

    // The text item goes in last, once all its labels have been turned back into placeholders.
    mutableText?.toRemote()?.let { remoteContentList.add(it) }
    return remoteContentList.toList()
}

fun Content.toRemote() =
    ContentRemote(
        id = id,
        userId = userId,
        displayName = displayName,
        text = text,
        type = type.toRemoteType(),
        url = url,
        imageId = imageId,
        originalWidth = originalWidth,
        originalHeight = originalHeight,
        originalUrl = originalUrl,
        title = title,
        description = description,
        previewUrl = previewUrl,
        previewHeight = previewHeight,
        previewWidth = previewWidth,
        thumbnailUrl = thumbnailUrl
    )

fun ContentType.toRemoteType(): ContentRemoteType =
    when (this) {
        ContentType.TEXT -> ContentRemoteType.TEXT
        ContentType.IMAGE -> ContentRemoteType.IMAGE
        ContentType.ANIMATION -> ContentRemoteType.ANIMATION
        ContentType.PREVIEW_LINK -> ContentRemoteType.PREVIEW_LINK
        ContentType.USER_MENTION -> ContentRemoteType.USER_MENTION
        ContentType.VIDEO -> ContentRemoteType.VIDEO
    }
