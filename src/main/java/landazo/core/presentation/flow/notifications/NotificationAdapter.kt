/*
 * Displays a paged list of notifications in a RecyclerView, with a shimmer placeholder at each
 * position whose item has not loaded yet. For loaded items, the adapter passes its shared link
 * color, avatar URL, formatter, callbacks and theme manager into NotificationViewHolder. That
 * holder's bind fills the headline, avatar, quoted text, time, read state, click handling and
 * topic preview, then reports the item as viewed and applies theme colors.
 * NotificationDiffCallback lets paging match rows by id and redraw a row when any field of its
 * item changes.
 */
package landaZo.core.presentation.flow.notifications

import app.comment.CommentStyle
import app.ui.binding.NotificationItemBinding
import app.ui.binding.ShimmerPlaceholderBinding
import manager.OwManager
import res.R
import app.realtime.CountAndTimeFormatter
import app.realtime.ThemeColorApplier
import app.realtime.applyTextItemSpans
import app.realtime.hide
import app.realtime.loadAvatarCircle
import app.realtime.resolveColorAttr
import app.realtime.show

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.NotificationType
import app.notification.NotificationItem

/**
 * linkColor and avatarUrl are shared by every row; a null linkColor falls back to the
 * notification_default_link_color resource wherever a link color is used.
 */
class NotificationAdapter(
    private val owManager: OwManager,
    @ColorInt private val linkColor: Int?,
    private val avatarUrl: String?,
    private val formatter: CountAndTimeFormatter,
    private val onItemClickListener: (NotificationItem) -> Unit,
    private val onItemViewedListener: (String) -> Unit,
    private val viewedIdCallback: CommentStyle?,
) : PagingDataAdapter<NotificationItem, RecyclerView.ViewHolder>(
    NotificationDiffCallback(),
) {
    companion object {
        private const val VIEW_TYPE_NOTIFICATION_ITEM = 0
        private const val VIEW_TYPE_PLACEHOLDER = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Items that are not loaded yet are shown as placeholders
        val item = getItem(position)
        // A null item is a position paging has counted but not loaded, so it gets a placeholder
        // until the page arrives.
        return if (item != null) VIEW_TYPE_NOTIFICATION_ITEM else VIEW_TYPE_PLACEHOLDER
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NOTIFICATION_ITEM -> {
                val binding =
                    NotificationItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                NotificationViewHolder(binding, formatter, onItemClickListener, onItemViewedListener, viewedIdCallback)
            }

            VIEW_TYPE_PLACEHOLDER -> {
                val binding =
                    ShimmerPlaceholderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                PlaceholderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder kind follows getItemViewType, so a NotificationViewHolder is created for a
        // position whose item was non-null, and the cast depends on that. Placeholders have
        // nothing to bind.
        when (holder) {
            is NotificationViewHolder -> holder.bind(linkColor, avatarUrl, getItem(position) as NotificationItem, owManager = owManager)
            is PlaceholderViewHolder -> Unit
        }
    }

    class NotificationViewHolder(
        private val binding: NotificationItemBinding,
        private val formatter: CountAndTimeFormatter,
        private val onItemClickListener: (NotificationItem) -> Unit,
        private val onItemViewedListener: (String) -> Unit,
        private val viewedIdCallback: CommentStyle?,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every step sets its views from the item on each call, so a recycled holder picks up the
         * new row's state. applyTheme runs last and sets the view-level text colors of the name,
         * body and time views.
         */
        fun bind(
            @ColorInt linkColor: Int?,
            avatarUrl: String?,
            item: NotificationItem,
            owManager: OwManager,
        ) {
            bindHeadline(linkColor, item)
            bindAvatar(item, avatarUrl)
            bindText(linkColor, item)
            bindTime(item)
            bindUnreadBackground(item)
            bindUnreadAlpha(item)
            bindClickListener(item)
            bindArticlePreview(item)
            // Runs on every bind, including rebinding after scrolling back, so the listener can
            // receive the same id more than once.
            onItemViewedListener.invoke(item.id)
            applyTheme(owManager)
        }

        private fun bindHeadline(
            @ColorInt linkColor: Int?,
            item: NotificationItem,
        ) {
            val textColorPrimary = itemView.context.resolveColorAttr(R.attr.notificationPrimaryTextColor)
            val textColorSecondary = itemView.context.resolveColorAttr(R.attr.notificationSecondaryTextColor)

            when (item.notificationType) {
                NotificationType.LikedMessage,
                NotificationType.UserMentioned,
                NotificationType.RepliedYourMessage,
                -> {
                    // Bold headline text in the primary attribute color, followed by the
                    // secondary-colored count phrase.
                    val firstPart = "<b><font color='$textColorPrimary'>${item.text}</b>"
                    val secondPart = getCountText(itemView.context, item)
                    // Turns the resolved ARGB int into an eight-digit hex color, for example
                    // 0xFF757575 becomes "#FF757575".
                    val colorHex = String.format("#%08X", textColorSecondary)
                    // Only a count above 1 adds a phrase, naming the others besides the first
                    // user. For example, count 3 formats 2. &#160; is a non-breaking space that
                    // keeps the phrase attached to the name. A null count or a count of 1 adds
                    // nothing.
                    val extraUsersCount =
                        item.count?.takeIf { it > 1 }?.let {
                            "&#160;${
                                itemView.context.getString(R.string.notification_message_extra_users, formatter.formatCount(it - 1, true))
                            }"
                        } ?: ""
                    // When extraUsersCount is empty, the phrase still starts with the single space
                    // before the count text.
                    val thirdPart = "<font color='$colorHex'>$extraUsersCount $secondPart</font>"
                    val notificationMessage = firstPart + thirdPart
                    binding.bodyText.text = HtmlCompat.fromHtml(notificationMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                // NoType leaves bodyText unchanged.
                NotificationType.NoType -> Unit
                NotificationType.Topic -> {
                    // Topic headlines show the action text in the primary color and the item text
                    // in the link color.
                    val linkColorToUse = linkColor ?: ContextCompat.getColor(itemView.context, R.color.notification_default_link_color)
                    val topicAction = itemView.context.getString(R.string.notification_topic_action_text)
                    val firstPart = "<b><font color='$textColorPrimary'>$topicAction</b> <font color='$linkColorToUse'>${item.text}"
                    binding.bodyText.text = HtmlCompat.fromHtml(firstPart, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }

        /**
         * The item's own avatar URL and the adapter-wide avatarUrl are both handed to the avatar
         * view, together with the read state, type, link, display name and viewedIdCallback.
         */
        private fun bindAvatar(
            item: NotificationItem,
            avatarUrl: String?,
        ) {
            binding.avatarView.bindData(
                NotificationAvatar.NotificationAvatarArguments(
                    item.avatarUrl,
                    item.isRead,
                    item.notificationType,
                    item.link,
                    avatarUrl,
                    item.displayName,
                    viewedIdCallback,
                ),
            )
        }

        private fun getCountText(
            context: Context,
            item: NotificationItem,
        ): String {
            // getQuantityString picks the plural form from this count; a null count is treated as
            // one.
            val count = item.count ?: 1
            val countText =
                when (item.notificationType) {
                    NotificationType.LikedMessage -> {
                        when {
                            // isMultipleUsers is checked before isSingleUser, so an item with both
                            // flags set uses the multiple-users wording.
                            item.isMultipleUsers -> context.resources.getQuantityString(R.plurals.notification_liked_message_multiple_users, count)
                            item.isSingleUser -> context.resources.getQuantityString(R.plurals.notification_liked_message_single_user, count)
                            else -> context.resources.getQuantityString(R.plurals.notification_liked_message, count)
                        }
                    }

                    NotificationType.UserMentioned -> {
                        // Mentions use a fixed string whatever the count.
                        context.getString(R.string.notification_user_mentioned_text)
                    }

                    NotificationType.RepliedYourMessage -> {
                        when {
                            item.isMultipleUsers -> context.resources.getQuantityString(R.plurals.notification_replied_message_multiple_users, count)
                            item.isSingleUser -> context.resources.getQuantityString(R.plurals.notification_replied_message_single_user, count)
                            else -> context.resources.getQuantityString(R.plurals.notification_replied_message, count)
                        }
                    }

                    // bindHeadline only calls this for the three message types, so this branch
                    // just completes the when.
                    NotificationType.Topic, NotificationType.NoType -> ""
                }
            return countText
        }

        /**
         * The name line shows the topic title for Topic items, is cleared for items flagged as
         * single or multiple users, and otherwise shows the quoted message text.
         */
        private fun bindText(
            @ColorInt linkColor: Int?,
            item: NotificationItem,
        ) {
            if (item.notificationType == NotificationType.Topic) {
                binding.nameText.text = item.title
                return
            }

            if (item.isMultipleUsers || item.isSingleUser) {
                binding.nameText.text = ""
                return
            }

            // Only the first TEXT content is used; with none, the line shows just the two quote
            // marks.
            val textContent = item.contents?.find { it.type == ContentType.TEXT }?.text ?: ""
            val textSpannable = SpannableString(HtmlCompat.fromHtml(textContent, HtmlCompat.FROM_HTML_MODE_LEGACY))

            item.contents?.forEach { content ->
                if (content.type == ContentType.USER_MENTION) {
                    // Each USER_MENTION content styles its part of the text, with an empty action
                    // callback.
                    textSpannable.applyTextItemSpans(itemView.context, content) {}
                }
            }

            val spannable =
                SpannableStringBuilder().apply {
                    append("\"")
                    append(textSpannable)
                    append("\"")
                }

            binding.nameText.text = spannable
            // The link color applies to any link spans the mention styling added.
            binding.nameText.setLinkTextColor(linkColor ?: ContextCompat.getColor(itemView.context, R.color.notification_default_link_color))
        }

        private fun bindTime(item: NotificationItem) {
            // Scales timestamp by 1000 before formatting, so the formatter gets a value a thousand
            // times larger; for example, 60 becomes 60000.
            binding.timeText.text = formatter.formatRelativeTime(item.timestamp * 1000)
        }

        /**
         * Both branches set visibility, so a recycled row never keeps the previous row's unread
         * marker.
         */
        private fun bindUnreadBackground(item: NotificationItem) {
            if (item.isRead) {
                binding.notificationUnreadBackground.hide()
            } else {
                binding.notificationUnreadBackground.show()
            }
        }

        private fun bindUnreadAlpha(item: NotificationItem) {
            if (item.isRead) {
                // Read notifications are dimmed to half opacity; unread ones are reset to fully
                // opaque.
                binding.bodyLayout.alpha = 0.5f
            } else {
                binding.bodyLayout.alpha = 1f
            }
        }

        private fun bindClickListener(item: NotificationItem) {
            // Replaced on each bind so the click reports the item now shown, not one from an
            // earlier binding.
            binding.root.setOnClickListener { onItemClickListener(item) }
        }

        private fun bindArticlePreview(item: NotificationItem) {
            // Only Topic rows show the preview, which loads the item's avatarUrl as a circle;
            // other rows hide it so recycled views do not keep an old image.
            if (item.notificationType == NotificationType.Topic) {
                binding.articlePreview.show()
                itemView.context.loadAvatarCircle(item.avatarUrl, binding.articlePreview)
            } else {
                binding.articlePreview.hide()
            }
        }

        private fun applyTheme(owManager: OwManager) {
            val theme = ThemeColorApplier.getTheme(owManager)
            val themeConfig = ThemeColorApplier.getThemeConfig(owManager)
            // Dark mode is decided per bind from the item view's context, so a configuration
            // change is picked up on the next bind.
            val isDarkMode: Boolean = themeConfig.isDarkModeEnabled(itemView.context)
            ThemeColorApplier.applyPrimaryTextColor(theme, isDarkMode, binding.nameText)
            ThemeColorApplier.applySecondaryTextColor(theme, isDarkMode, binding.bodyText)
            ThemeColorApplier.applyTertiaryTextColor(theme, isDarkMode, binding.timeText)
        }
    }

    /**
     * Shows the shimmer layout only; onBindViewHolder does nothing for it.
     */
    class PlaceholderViewHolder(
        binding: ShimmerPlaceholderBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationItem>() {
        override fun areItemsTheSame(
            oldItem: NotificationItem,
            newItem: NotificationItem,
        ): Boolean {
            // Rows are matched by id, so an item whose other fields change keeps its position.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NotificationItem,
            newItem: NotificationItem,
        ): Boolean {
            // Uses NotificationItem equality, so any differing field causes that row to be
            // rebound.
            return oldItem == newItem
        }
    }
}
