/*
 * Binds one comment row to its view. bind runs the base binding, applies the optional theme, sets
 * separator visibility from the row position and applies custom spacing. It then shows or hides
 * the preview link, text, image and reply sections according to the comment's CommentType. Each
 * section reads the first Content of its ContentType from the comment's content list. Clicks and
 * long presses become ItemAction values sent to itemCallback. Each bind sets every section's
 * visibility and re-registers its listeners, so a reused holder reflects only the current comment.
 */
package app.comment.ui2

import androidx.core.content.ContextCompat
import android.text.TextUtils
import app.comment.ConversationItem.CommentItem
import app.comment.CommentType
import app.comment.CommentTypeKt.hasImage
import app.comment.CommentTypeKt.isAnimated
import app.comment.CommentTypeKt.isLink
import app.comment.CommentTypeKt.isReply
import app.comment.CommentTypeKt.isTextual
import app.comment.ui2.CommentItemViewHolder.BindArguments
import app.comment.ui2.CommentItemViewHolder.ViewConfig
import app.conversation.action.ItemAction
import app.realtime.ThemeColorApplier.applyPrimarySeparatorStroke
import app.realtime.ThemeColorApplier.applyPrimaryTextColor
import app.realtime.applyTextItemSpans
import app.realtime.getConversationStyle2
import app.realtime.screenWidth
import app.realtime.hide
import app.realtime.loadAvatarCircle
import app.realtime.loadAvatarSized
import app.realtime.loadImageResized
import app.realtime.normalizeIntPx
import app.realtime.scaleByDensityInt
import app.realtime.setMargins
import app.realtime.show
import app.res.ColorResources
import app.res.StringRes
import app.ui.binding.CommentBinding
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import java.util.Locale
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.getContentWidthForHeight
import landaZo.core.view.setDebouncedClickListener

/**
 * Comment row bound from [CommentBinding].
 * Loads content for text, image, link and reply rows.
 */
internal class CommentContentHolder(
    binding: CommentBinding,
    fields: ViewConfig,
) : CommentItemViewHolder(binding, fields) {
    /**
     * View references are taken once from the binding and reused on every bind.
     */
    private val textContentLayout = binding.textContentLayout
    private val imageContentLayout = binding.imageContentLayout
    private val previewLinkLayout = binding.previewLinkLayout
    private val replyView = binding.replyLayout.reply
    private val replyDotView = binding.replyLayout.replyDotColor
    private val topSeparator = binding.topSeparator
    private val bottomSeparator = binding.bottomSeparator
    /**
     * Keeps only the entries of content that are Content instances; every section lookup below
     * searches this filtered list.
     */
    private val CommentItem.contents: List<Content> get() = content.filterIsInstance<Content>()

    /**
     * Shows the first TEXT content only when its text is non-empty; otherwise the text layout is
     * hidden even though showText ran just before.
     */
    private fun applyTextContent(bindArguments: BindArguments) {
        textContentLayout.root.applyTheme(bindArguments.theme, bindArguments.customizedTheme)
        val commentItem = bindArguments.commentItem
        val content =
            commentItem.contents.firstOrNull { it.type == ContentType.TEXT }
        if (content != null && !content.text.isNullOrEmpty()) {
            textContentLayout.root.show()
            // The listeners capture this bind's commentItem, so they are set again on every bind.
            textContentLayout.root.setOnViewMaximizedListener {
                itemCallback(ItemAction(ItemActionType.READ_MORE, commentItem, null, null))
            }
            // After the view changes its text, user mentions are turned into clickable spans; the
            // cast assumes the view passes a SpannableString.
            textContentLayout.root.setAfterTextModifyAction { text ->
                applyMentions(text as SpannableString, commentItem) {
                    itemCallback(
                        ItemAction(
                            ItemActionType.TEXT_CONTENT_CLICK,
                            commentItem,
                            it, null
                        )
                    )
                }
            }
            textContentLayout.root.setContent(
                content.text,
                bindArguments.isLorraZo,
                commentItem.isEdited
            ) { url ->
                itemCallback(
                    ItemAction(
                        ItemActionType.CLICK_ON_URL,
                        commentItem,
                        url, null
                    )
                )
            }
            // Called last, after setContent, with the item's minimized flag, so the collapsed or
            // expanded state matches the item.
            textContentLayout.root.updateInputText(content.text, commentItem.isTextMinimized)
        } else {
            textContentLayout.root.hide()
        }
    }

    /**
     * Reply rows always hide both separators, overriding what bind set earlier, and show the reply
     * label with the parent user's name.
     */
    private fun applyReply(parentUserName: String?) {
        bottomSeparator.visibility = View.GONE
        topSeparator.visibility = View.GONE
        replyView.visibility = View.VISIBLE
        replyDotView.visibility = View.VISIBLE
        replyView.text = itemContext.getString(StringRes.replyToUser, parentUserName)
    }

    /**
     * The click always reports COMMENT_IMAGE_CLICKED; the animated check does not change it.
     */
    private fun applyImageClick(type: CommentType, commentItem: CommentItem) {
        val actionType =
            if (isAnimated(type)) ItemActionType.SHOW_MORE_REPLIES else ItemActionType.SHOW_MORE_REPLIES
        imageContentLayout.imageView.setDebouncedClickListener {
            itemCallback(ItemAction(ItemActionType.COMMENT_IMAGE_CLICKED, commentItem, null, null))
        }
    }

    /**
     * Without IMAGE content nothing is loaded. Otherwise the height is fixed at 220 scaled by
     * screen density, and the width is what the content computes for that height.
     */
    private fun applyImageContent(commentItem: CommentItem) {
        val content =
            commentItem.contents.firstOrNull { it.type == ContentType.IMAGE } ?: return

        val baseHeight = scaleByDensityInt(220, itemContext)
        val width = content.getContentWidthForHeight(baseHeight)
        itemContext.loadAvatarSized(
            content.imageId,
            width,
            baseHeight,
            imageContentLayout.imageView
        )
    }

    /**
     * Without PREVIEW_LINK content it returns before touching the layout. Otherwise it loads the
     * image as a circle, fills title and domain, and reports the content's url on click.
     */
    private fun applyPreviewLink(commentItem: CommentItem) {
        val content =
            commentItem.contents.firstOrNull { it.type == ContentType.PREVIEW_LINK } ?: return
        itemContext.loadAvatarCircle(content.imageId, previewLinkLayout.image)
        previewLinkLayout.title.text = content.title
        previewLinkLayout.domain.text = content.domain
        previewLinkLayout.root.setDebouncedClickListener {
            itemCallback(
                ItemAction(
                    ItemActionType.CLICK_ON_URL,
                    commentItem,
                    content.url, null
                )
            )
        }
    }

    /**
     * Walks all contents and adds spans only for USER_MENTION entries, then writes the result into
     * the text view so the spans take effect.
     */
    private fun applyMentions(
        spannableString: SpannableString,
        commentItem: CommentItem,
        onMentionClick: (Content) -> Unit,
    ) {
        commentItem.contents.forEach { content ->
            if (content.type == ContentType.USER_MENTION) {
                spannableString.applyTextItemSpans(
                    context = itemView.context,
                    content = content,
                    onTextItemClick = onMentionClick,
                )
            }
        }
        textContentLayout.textView.text = spannableString
    }

    /**
     * Spacing changes only when the row is not isLorraZo and both the conversation style and its
     * spacing are Custom. The normalized betweenComments value is then used for both the top and
     * bottom margin of the top separator; in every other case the margins stay as they are.
     */
    private fun applySpacing(isLorraZo: Boolean) {
        if (isLorraZo) return
        val conversationStyle = fields.conversationOptions.getConversationStyle2()
        if (conversationStyle is OWConversationStyle.Custom) {
            val spacing = conversationStyle.spacing
            if (spacing is OWConversationSpacing.Custom) {
                val betweenComments =
                    normalizeIntPx(spacing.betweenComments, topSeparator.context)
                topSeparator.setMargins(top = betweenComments, bottom = betweenComments)
            }
        }
    }

    /**
     * Each of the four sections is decided independently, so one type can show several sections at
     * once, for example text together with an image.
     */
    private fun applyContent(bindArguments: BindArguments, type: CommentType) {
        val commentItem = bindArguments.commentItem
        if (isLink(type)) {
            showPreviewLink()
            applyPreviewLink(commentItem)
        } else {
            hidePreviewLink()
        }

        if (isTextual(type)) {
            showText()
            applyTextContent(bindArguments)
            applyTextClicks(commentItem, bindArguments.isLorraZo)
        } else {
            hideText()
        }

        if (hasImage(type)) {
            showImage()
            applyImageContent(commentItem)
            // For animated types the animation load follows the static image load on the same
            // image view.
            if (isAnimated(type)) {
                applyAnimation(commentItem.contents)
            }
            applyImageClick(type, commentItem)
        } else {
            hideImage()
        }
        if (isReply(type)) {
            applyReply(commentItem.parentUserName)
        } else {
            hideReply()
        }
    }

    private fun showPreviewLink() {
        previewLinkLayout.root.show()
    }

    private fun hidePreviewLink() {
        previewLinkLayout.root.hide()
    }

    private fun showImage() {
        imageContentLayout.root.show()
        updateImageScale()
    }

    private fun hideImage() {
        imageContentLayout.root.hide()
    }

    /**
     * getLayoutDirectionFromLocale returns 0 for left-to-right locales, so those get FIT_START and
     * right-to-left locales get FIT_END.
     */
    private fun updateImageScale() {
        val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 0
        imageContentLayout.imageView.scaleType =
            if (isRTL) ImageView.ScaleType.FIT_START else ImageView.ScaleType.FIT_END
    }

    /**
     * If the ANIMATION content lacks original dimensions, it falls back to the screen width and
     * the image view's maxHeight.
     */
    private fun applyAnimation(content: List<Content>) {
        content.firstOrNull { it.type == ContentType.ANIMATION }?.let { content ->
            itemContext.loadImageResized(
                content.originalUrl,
                imageContentLayout.imageView,
                content.originalWidth ?: screenWidth,
                content.originalHeight ?: imageContentLayout.imageView.maxHeight
            )
        }
    }

    /**
     * Link color is the ViewConfig brand color when set, otherwise the linkColor resource.
     */
    private fun showText() {
        textContentLayout.root.show()
        textContentLayout.root.setLinkTextColor(
            (fields as ViewConfig).brandColor ?: ContextCompat.getColor(
                itemContext,
                ColorResources.linkColor
            )
        )
    }

    /**
     * The tap-to-navigate listener is added only for isLorraZo; the long press is set for every
     * textual row.
     */
    private fun applyTextClicks(item: CommentItem, isLorraZo: Boolean) {
        if (isLorraZo) {
            textContentLayout.root.setDebouncedClickListener {
                itemCallback(ItemAction(ItemActionType.NAVIGATE_TO_COMMENT, item, null, null))
            }
        }
        textContentLayout.root.setOnLongClickListener {
            onCommentLongClick(item, it)
        }
    }

    private fun hideReply() {
        replyView.visibility = View.GONE
        replyDotView.visibility = View.GONE
    }

    private fun hideText() {
        textContentLayout.root.hide()
    }

    /**
     * A null theme leaves separator strokes and text color untouched.
     */
    private fun applyTheme(theme: OWTheme?) {
        theme?.let {
            applyPrimarySeparatorStroke(theme, isDarkThemeEnabled, topSeparator, bottomSeparator)
            applyPrimaryTextColor(theme, isDarkThemeEnabled, textContentLayout.textView)
        }
    }

    override fun bind(bindArguments: BindArguments) {
        super.bind(bindArguments)
        applyTheme(bindArguments.customizedTheme)
        // Example: with headersCount 1, position 1 has no top separator and position 2 has one.
        topSeparator.isVisible = bindArguments.position > bindArguments.headersCount
        // Shown only on the last row and only when shouldShowBottomSeparator allows it: with an
        // item count of 10, only position 9 qualifies.
        bottomSeparator.isVisible =
            bindArguments.shouldShowBottomSeparator() && bindArguments.position == ((fields as ViewConfig).itemCountProvider.invoke() as Int - 1)
        applySpacing(bindArguments.isLorraZo)
        // Runs after the separator settings so that applyReply can hide them for reply rows.
        applyContent(bindArguments, bindArguments.commentItem.type)
    }

    private fun onCommentLongClick(it: CommentItem, view: View): Boolean {
        // The long press reports COPY_MESSAGE_TEXT and then consumes the event.
        itemCallback(ItemAction(ItemActionType.COPY_MESSAGE_TEXT, it, null, null))
        // Returning true consumes the long press after COPY_MESSAGE_TEXT is reported.
        return true
    }

}
