/*
 * Checks two mention helpers under Robolectric, which supplies Android's Spannable classes.
 * buildCommentContent turns spanned text plus the earlier content list into new content, and
 * handleMentionInput uses the text and the cursor to either look up mentions or reset. Each test
 * calls a helper directly and checks only the returned list or the recorded callbacks.
 */
package app.content

import android.text.SpannableStringBuilder
import android.text.Spanned
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MentionContentTest {

    @Test
    fun aMentionSpanBecomesUserMentionContentBesideTheTextAndKeptMedia() {
        val text = SpannableStringBuilder("hi Bo and Bo")
        val bo = ReplaceableSpanModel("m1", "u7", "Bo", ContentType.USER_MENTION)
        // Spans 3..5 and 10..12 cover both "Bo"s in "hi Bo and Bo". Both carry the same model, so
        // they come back as one mention holding two index pairs.
        text.setSpan(ModelSpan(bo, 0), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ModelSpan(bo, 0), 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val image = Content(id = "img", type = ContentType.IMAGE)
        val old = mutableListOf(Content(id = "t0", text = "old", type = ContentType.TEXT), image)

        val content = buildCommentContent(text, old, null)

        // Three items are expected: the kept image first, then one text item and one mention. The
        // old "t0" text is not among them, since the single TEXT item holds the new text.
        assertEquals(3, content.size)
        assertEquals(image, content[0])
        val mention = content.single { it.type == ContentType.USER_MENTION }
        assertEquals("u7", mention.userId)
        assertEquals(setOf(3 to 5, 10 to 12), mention.indexes)
        assertEquals("hi Bo and Bo", content.single { it.type == ContentType.TEXT }.text)
    }

    @Test
    fun typingAfterAnAtSignLooksUpMentionsUntilASpace() {
        val asked = mutableListOf<String>()
        var resets = 0
        // "hi @bo" with the cursor at 6 asks for "bo". "hi @bo x" at 8 has a space after the word,
        // and "hi bo" has no at sign, so both reset. That gives one lookup and two resets.
        handleMentionInput(SpannableStringBuilder("hi @bo"), 6, { resets++ }, { asked += it })
        handleMentionInput(SpannableStringBuilder("hi @bo x"), 8, { resets++ }, { asked += it })
        handleMentionInput(SpannableStringBuilder("hi bo"), 5, { resets++ }, { asked += it })

        assertEquals(listOf("bo"), asked)
        assertEquals(2, resets)
    }
}
