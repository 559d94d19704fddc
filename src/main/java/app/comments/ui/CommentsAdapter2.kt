/*
 * Adapts a list of conversation items (comments, replies, hidden rows, loading shimmers and info
 * rows such as guidelines, questions and a social reviews summary) into RecyclerView rows. Callers
 * push lists through setComments or updateComments, and an async differ computes the changes and
 * calls onAddListFinished once a list is dispatched. getItemViewType maps each item to a row kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder feeds it the item plus
 * shared adapter state such as user id, highlight color and loading flag. Setters for that shared
 * state trigger a full rebind only when the value actually changes. A row picked by highlightItem
 * flashes its background on its next bind; a weak per-view map lets detach and recycle cancel that
 * flash.
 */
package app.comments.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentStyle
import app.comment.CommentType
import app.comment.ConversationItem
import app.comment.ConversationItemsKt.countInfoItems
import app.comment.ui2.CollapsedRepliesHolder
import app.comment.ui2.CommentContentHolder
import app.comment.ui2.CommentItemViewHolder
import app.comment.ui2.CommunityGuidelinesViewHolder
import app.comment.ui2.CommunityQuestionsViewHolder
import app.comment.ui2.PlaceholderViewHolder
import app.comment.ui2.RepliesHolder
import app.comment.ui2.ReplyCommentViewHolder
import app.comment.ui2.SummaryViewHolder
import app.conversation.DefaultListDiffer
import app.conversation.ListChangeListener
import app.conversation.SpotAsyncListDiffer
import app.res.ConversationOptions
import app.ui.binding.CommentBinding
import app.ui.binding.CommentItemBinding
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.DetailBodyBinding
import app.ui.binding.SectionPairBinding
import app.ui.binding.ShimmerLayoutBinding
import app.ui.binding.SingleViewBinding
import app.ui.binding.SocialReviewsSummaryBinding
import app.ui.binding.StackedSectionsBinding
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.view.socialreviews.SocialReviewsSummaryView
import config.ThemeConfig

class CommentsAdapter2(
    private val theme: ThemeConfig,
    private val customizedTheme: OWTheme,
    private val onItemActionCallback: (Any?) -> Unit,
    private val conversationOptions: ConversationOptions,
    private val onAddListFinished: () -> Unit,
    private val getCommentLabelConfig: (Any?) -> Any?,
    private val getTranslationTextOverrides: () -> Any?,
    private val getCommentStyle: () -> Any?,
    private val commentsCallback: CommentStyle?,
    private val getDisableOnlineDotIndicator: () -> Boolean,
    // Optional pre-built summary view; a new one is created when null
    private val socialReviewsView: SocialReviewsSummaryView? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and settable, but nothing in this adapter reads it when binding rows.
     */
    var selectedId: String? = null
    /**
     * Read only when binding CommentItemViewHolder rows; it changes through
     * loadingVisibleProperty.
     */
    private var loadingVisible = false

    /**
     * Current user's id, handed to comment holders
     */
    private var userId: String? = null


    /**
     * Holds the displayed list; every position lookup and the item count read its currentList, so
     * rows only change after the differ dispatches.
     */
    private val commentsList: SpotAsyncListDiffer

    /**
     * Accent color handed to item holders and used for the highlight flash
     */
    private var highlightColor: Int? = null

    /**
     * Online indicator flag handed to newly created comment holders
     */
    var onlineIndicatorEnabled: Boolean = false
        set(onlineIndicatorEnabled) {
            // Equal values are ignored, which avoids a needless full rebind.
            if (onlineIndicatorEnabled != field) {
                field = onlineIndicatorEnabled
                notifyDataSetChanged()
            }
        }

    /**
     * Conversation configuration handed to comment holders
     */
    var conversationConfig: ConversationConfig? = null
    /**
     * Set by updateComments from countInfoItems and passed to comment holders; setComments leaves
     * it unchanged.
     */
    private var commentCount = 0
    /**
     * Becomes true on the first setComments call and is never reset here.
     */
    private var commentsLoaded = false
    /**
     * Adapter position whose next bind starts the flash; -1 means none, and the revert animation's
     * end listener resets it to -1.
     */
    private var highlightPosition = -1

    /** Active highlight state per view, used by [animateBackgroundColor] / [clearHighlight]. */
    private val highlightStates =
        java.util.WeakHashMap<View, HighlightAnimationState>()

    /**
     * The differ needs this adapter for its change notifications; onListDispatched forwards to the
     * caller's onAddListFinished.
     */
    init {
        commentsList = SpotAsyncListDiffer(
            this,
            DefaultListDiffer(),
            object : ListChangeListener {
                override fun onListDispatched() {
                    onAddListFinished()
                }
            },
        )
        // Stable ids come from getItemId, which hashes each item's id, so RecyclerView can keep a
        // row's views across list updates.
        setHasStableIds(true)
    }

    /**
     * Fades the view to targetColor over 500 ms, then fades back to the starting color after a
     * delay, tracking both animators in highlightStates. Only a ColorDrawable background gives a
     * start color; any other background counts as transparent.
     */
    private fun animateBackgroundColor(view: View, targetColor: Int) {
        val currentBackground =
            view.background as? ColorDrawable
        val startColor =
            currentBackground?.color ?: Color.TRANSPARENT

        // A view that already shows the target color gets no animation and no delayed revert.
        if (startColor == targetColor) return

        val state = highlightStates[view]
        // While either animation is running, a second bind of the same view does not restart the
        // flash, so it cannot stack or jump.
        if (state?.forwardAnimator?.isRunning == true) return
        if (state?.revertAnimator?.isRunning == true) return

        val animState = state ?: HighlightAnimationState().also {
            highlightStates[view] = it
        }

        // A revert that is still pending from an earlier flash is dropped so only one revert is
        // queued per view.
        animState.revertRunnable?.let { view.removeCallbacks(it) }

        val forwardAnimator = ObjectAnimator.ofArgb(
            view, "backgroundColor",
            startColor, targetColor,
        )
        forwardAnimator.duration = 500
        animState.forwardAnimator = forwardAnimator
        forwardAnimator.start()

        // The revert returns to the start color captured above, not to whatever color the view has
        // when it runs.
        val revertRunnable = Runnable {
            val revertAnimator = ObjectAnimator.ofArgb(
                view, "backgroundColor",
                targetColor, startColor,
            )
            revertAnimator.duration = 500
            revertAnimator.addListener(
                object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // The end of the revert is where the highlight is consumed, so later binds
                        // of that position no longer flash.
                        highlightPosition = -1
                        highlightStates.remove(view)
                    }
                },
            )
            animState.revertAnimator = revertAnimator
            revertAnimator.start()
        }
        animState.revertRunnable = revertRunnable
        // The delay is counted from the start of the forward fade: 500 ms fading in, about 500 ms
        // holding, then 500 ms fading out.
        view.postDelayed(revertRunnable, 1000)
    }

    /**
     * Removes the view's state and stops every part of the flash, the pending revert included; a
     * view with no state returns at once.
     */
    private fun clearHighlight(view: View) {
        val state = highlightStates.remove(view) ?: return
        state.forwardAnimator?.cancel()
        state.revertAnimator?.cancel()
        state.revertRunnable?.let { view.removeCallbacks(it) }
    }

    /**
     * Builds a fresh config for each new comment-style holder. The online flag and highlight color
     * are passed as values at creation, while the { itemCount } lambda lets the holder read the
     * current count later.
     */
    private fun createItemState(): CommentItemViewHolder.ViewConfig =
        CommentItemViewHolder.ViewConfig(
            conversationOptions,
            onItemActionCallback,
            customizedTheme,
            theme,
            this.onlineIndicatorEnabled,
            getCommentLabelConfig,
            getDisableOnlineDotIndicator,
            getTranslationTextOverrides,
            getCommentStyle,
            { itemCount },
            highlightColor,
            commentsCallback,
        )

    /**
     * Returns null only for a negative position; an index at or past the list size still goes to
     * currentList and is not caught here.
     */
    private fun getItem(position: Int): ConversationItem? {
        val adjustedPosition = adjustPosition(position)
        if (adjustedPosition < 0) return null
        return commentsList.currentList[adjustedPosition] as ConversationItem?
    }

    /**
     * Identity mapping; every position lookup goes through it, so any offset added later applies
     * in one place.
     */
    private fun adjustPosition(position: Int): Int = position

    override fun getItemCount(): Int = commentsList.currentList.size

    /**
     * Negative positions get id 0. Two items whose id strings share a hashCode get the same stable
     * id.
     */
    override fun getItemId(position: Int): Long {
        val adjustedPosition = adjustPosition(position)
        if (adjustedPosition < 0) return 0L
        return (commentsList.currentList[adjustedPosition] as ConversationItem).id.hashCode().toLong()
    }

    /**
     * A position outside the current list falls back to the shimmer row instead of failing.
     */
    override fun getItemViewType(position: Int): Int {
        val pos = adjustPosition(position)

        return if (pos >= commentsList.currentList.size || pos < 0) {
            SHIMMER_ITEM
        } else {
            val item = commentsList.currentList[pos] as ConversationItem
            when (item) {
                is ConversationItem.HiddenItem -> HIDDEN_ITEM
                is ConversationItem.ShowMoreRepliesItem -> SHOW_MORE_REPLIES_ITEM
                is ConversationItem.LoadingItem -> SHIMMER_ITEM
                is ConversationItem.CommentItem -> {
                    // Deleted, reported, muted and rejected comments get the hidden-comment
                    // layout; every listed text, image, animation and link type, standard or
                    // reply, gets the full comment layout.
                    when (item.type) {
                        CommentType.STANDARD,
                        CommentType.REPLY,
                        CommentType.STANDARD_IMAGE,
                        CommentType.REPLY_IMAGE,
                        CommentType.STANDARD_TEXT_AND_IMAGE,
                        CommentType.REPLY_TEXT_AND_IMAGE,
                        CommentType.STANDARD_ANIMATION,
                        CommentType.REPLY_ANIMATION,
                        CommentType.STANDARD_TEXT_AND_ANIMATION,
                        CommentType.REPLY_TEXT_AND_ANIMATION,
                        CommentType.STANDARD_LINK,
                        CommentType.REPLY_LINK,
                        CommentType.STANDARD_TEXT_AND_LINK,
                        CommentType.REPLY_TEXT_AND_LINK,
                        -> COMMENT_ITEM

                        CommentType.DELETED,
                        CommentType.REPORTED,
                        CommentType.MUTED,
                        CommentType.REJECTED,
                        -> HIDDEN_COMMENT_ITEM
                    }
                }
                is ConversationItem.CommunityQuestionItem -> COMMUNITY_QUESTION_ITEM
                is ConversationItem.CommunityGuidelinesItem -> COMMUNITY_GUIDELINES_ITEM
                is ConversationItem.SocialReviewsSummaryItem -> SOCIAL_REVIEWS_SUMMARY_ITEM
                else -> SHIMMER_ITEM
            }
        }
    }

    /**
     * Only the first three rows are checked; for example, guidelines, question, comment, summary
     * gives 2, because the summary is at index 3.
     */
    fun countTopItems(): Int =
        commentsList.currentList.take(3).count { item ->
            item is ConversationItem.CommunityGuidelinesItem ||
                item is ConversationItem.CommunityQuestionItem ||
                item is ConversationItem.SocialReviewsSummaryItem
        }

    /**
     * Appends one LoadingItem(null) at the end unless an equal item is already present, so
     * repeated calls add it only once.
     */
    fun ensureLoadingItem() {
        val loading = ConversationItem.LoadingItem(null)
        if (!containsItem(loading)) {
            // filterIsInstance keeps only ConversationItem entries from the differ's list before
            // the loading item is appended.
            updateComments(commentsList.currentList.filterIsInstance<ConversationItem>() + loading)
        }
    }

    private fun containsItem(item: ConversationItem): Boolean =
        commentsList.currentList.any { it == item }

    /**
     * Rebinds position s and the row after it, so the flash starts on s. With 10 rows, s = 4
     * notifies 4 and 5, and s = 9 notifies only 9.
     */
    fun highlightItem(s: Int) {
        highlightPosition = s
        notifyItemChanged(highlightPosition)
        if (highlightPosition + 1 < itemCount) {
            notifyItemChanged(highlightPosition + 1)
        }
    }

    /**
     * Any new value rebinds every row so holders receive the new color.
     */
    fun setHighlightColor(highlightColor: Int) {
        if (this.highlightColor == null || highlightColor != this.highlightColor) {
            this.highlightColor = highlightColor
            notifyDataSetChanged()
        }
    }

    /**
     * Holders receive the user id at bind time, so a change rebinds all rows.
     */
    fun setUserId(userId: String) {
        if (userId != this.userId) {
            this.userId = userId
            notifyDataSetChanged()
        }
    }

    /**
     * Stored here and rebinds all rows on change; no holder in this adapter is handed the value.
     */
    private var readOnly = false
    /**
     * These setters store a value without notifying, so rows only notice on their next bind.
     */
    private var footerSpacing = false
    private var headerTitle: String? = null

    /**
     * Rows other than the info rows that updateComments counts (the screen's paging check uses it).
     */
    fun contentItemCount(): Int = itemCount - commentCount

    /**
     * A change rebinds every row.
     */
    fun setReadOnly(readOnly: Boolean) {
        if (readOnly != this.readOnly) {
            this.readOnly = readOnly
            notifyDataSetChanged()
        }
    }

    fun setFooterSpacing(footerSpacing: Boolean) {
        this.footerSpacing = footerSpacing
    }

    fun setHeaderTitle(headerTitle: String?) {
        this.headerTitle = headerTitle
    }

    /**
     * Each hard cast assumes getItemViewType and onCreateViewHolder paired this holder with the
     * matching item type, and fails with ClassCastException otherwise. The replies and shimmer
     * holders use safe casts and get null on a mismatch.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val ci = getItem(position)
        if (holder is CommunityQuestionsViewHolder) {
            (holder as CommunityQuestionsViewHolder)
                .bind(ci as ConversationItem.CommunityQuestionItem, customizedTheme, theme)
        } else if (holder is CommunityGuidelinesViewHolder) {
            (holder as CommunityGuidelinesViewHolder)
                .bind(ci as ConversationItem.CommunityGuidelinesItem, customizedTheme, theme)
        } else if (holder is SummaryViewHolder) {
            (holder as SummaryViewHolder).attachSummary()
        } else if (holder is ReplyCommentViewHolder) {
            (holder as ReplyCommentViewHolder)
                .bind(
                    ReplyCommentViewHolder.BindArguments(
                        ci as ConversationItem.CommentItem,
                        commentCount,
                        position,
                        commentsLoaded,
                        highlightColor,
                        theme,
                        theme.getDarkColor(),
                    ),
                )
        } else {
            // Full comment rows also receive the user id, loading flag and conversation config,
            // which the hidden-comment holder does not.
            if (holder is CommentItemViewHolder) {
                (holder as CommentItemViewHolder)
                    .bind(
                        CommentItemViewHolder.BindArguments(
                            userId,
                            ci as ConversationItem.CommentItem,
                            commentCount,
                            position,
                            commentsLoaded,
                            highlightColor,
                            loadingVisible,
                            theme,
                            customizedTheme,
                            conversationConfig,
                            theme.getDarkColor(),
                        ),
                    )
            } else if (holder is RepliesHolder) {
                (holder as RepliesHolder)
                    .bindReplyState(this.commentsLoaded, highlightColor, ci as? ConversationItem.ShowMoreRepliesItem)
            } else if (holder is CollapsedRepliesHolder) {
                (holder as CollapsedRepliesHolder)
                    .bindReplies(ci as? ConversationItem.LoadingItem)
            }
        }
        // After binding, the row at highlightPosition starts its flash; rows bound at other
        // positions are left as they are.
        if (position == highlightPosition) {
            // Alpha 51 of 255 is 20% opacity. With no highlight color the base is transparent
            // black, which gives 0x33000000, a dim gray.
            val replyHighlightColor =
                ColorUtils.setAlphaComponent(highlightColor ?: Color.TRANSPARENT, 51)
            animateBackgroundColor(holder.itemView, replyHighlightColor)
        }
    }

    /**
     * Each view type gets its own binding and holder; unknown types, including SHIMMER_ITEM, fall
     * to the shimmer holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        return when (viewType) {
            // Hidden comments reuse the full comment layout, shown through ReplyCommentViewHolder.
            HIDDEN_COMMENT_ITEM -> {
                val binding = CommentItemBinding.inflate(inflater, parent, false)
                ReplyCommentViewHolder(binding, createItemState())
            }
            HIDDEN_ITEM -> {
                val placeholderCommentsLayoutBinding = SingleViewBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(placeholderCommentsLayoutBinding)
            }
            SHOW_MORE_REPLIES_ITEM -> {
                val binding = DetailBodyBinding.inflate(inflater, parent, false)
                RepliesHolder(
                    binding,
                    customizedTheme,
                    conversationOptions,
                    onItemActionCallback,
                    theme.isDarkModeEnabled(parentContext),
                    theme.getDarkColor(),
                )
            }
            COMMENT_ITEM -> {
                val contentHolder = CommentBinding.inflate(inflater, parent, false)
                CommentContentHolder(contentHolder, createItemState())
            }
            COMMUNITY_QUESTION_ITEM -> {
                val binding = StackedSectionsBinding.inflate(inflater, parent, false)
                CommunityQuestionsViewHolder(binding, onItemActionCallback)
            }
            COMMUNITY_GUIDELINES_ITEM -> {
                val binding = SectionPairBinding.inflate(inflater, parent, false)
                CommunityGuidelinesViewHolder(binding, onItemActionCallback)
            }
            // The injected summary view, when present, is the same instance for every summary
            // holder created here.
            SOCIAL_REVIEWS_SUMMARY_ITEM -> {
                val binding = SocialReviewsSummaryBinding.inflate(inflater, parent, false)
                // Use injected view if available, else create and inflate layout programmatically
                val summaryView =
                    socialReviewsView ?: run {
                        // Without an injected view, a new summary view is built with its layout
                        // added as a child.
                        val context = parent.context
                        val view = SocialReviewsSummaryView(context)
                        val child = ConstraintSectionsBinding.inflate(inflater, parent, false)
                        view.addView(child.root)
                        view
                    }
                SummaryViewHolder(binding, summaryView)
            }
            else -> {
                val collapsedRepliesLayoutBinding = ShimmerLayoutBinding.inflate(inflater, parent, false)
                CollapsedRepliesHolder(collapsedRepliesLayoutBinding, createItemState(), theme.isDarkModeEnabled(parentContext), theme.getDarkColor())
            }
        }
    }

    /**
     * Detaching cancels any flash so animators and the delayed revert do not keep driving an
     * off-screen view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is CommentItemViewHolder) {
            (holder as CommentItemViewHolder).releaseViewedTracker()
        }
        clearHighlight(holder.itemView)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Recycling also cancels the flash so a reused view does not carry another row's highlight.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        clearHighlight(holder.itemView)
        super.onViewRecycled(holder)
    }

    /** Active highlight state for a single recycler view item. */
    private data class HighlightAnimationState(
        var forwardAnimator: ObjectAnimator? = null,
        var revertAnimator: ObjectAnimator? = null,
        var revertRunnable: Runnable? = null,
    )

    /**
     * Marks comments as loaded, which bound holders receive, and submits the list without
     * recomputing commentCount.
     */
    fun setComments(comments: List<ConversationItem>) {
        commentsLoaded = true
        commentsList.submitList(comments, false, true)
    }

    /**
     * Recounts the info rows before submitting, so contentItemCount reflects the new list once it
     * is dispatched.
     */
    fun updateComments(
        comments: List<ConversationItem>,
        blocking: Boolean = false,
    ) {
        // Update comment count
        commentCount = countInfoItems(comments)

        commentsList.submitList(comments, blocking)
    }

    /**
     * Removes one LoadingItem(null) equal to the one added by ensureLoadingItem, and does nothing
     * when none is present.
     */
    fun removeLoadingItem() {
        val loading = ConversationItem.LoadingItem(null)
        if (containsItem(loading)) {
            updateComments(commentsList.currentList.filterIsInstance<ConversationItem>() - loading)
        }
    }

    /**
     * Toggles the loading state and refreshes the last item
     */
    var loadingVisibleProperty: Boolean
        get() = loadingVisible
        set(newLoading) {
            // Only the last row is rebound; other rows keep the loading flag they were last bound
            // with.
            loadingVisible = newLoading
            val lastItemPosition = itemCount - 1
            notifyItemChanged(lastItemPosition)
        }

    /**
     * View-type ids; they only need to differ from each other.
     */
    companion object {
        private const val HIDDEN_COMMENT_ITEM = 0
        private const val HIDDEN_ITEM = 1
        private const val SHOW_MORE_REPLIES_ITEM = 2
        private const val COMMENT_ITEM = 3
        private const val COMMUNITY_QUESTION_ITEM = 4
        private const val COMMUNITY_GUIDELINES_ITEM = 5
        private const val SOCIAL_REVIEWS_SUMMARY_ITEM = 6
        private const val SHIMMER_ITEM = 7
    }
}
