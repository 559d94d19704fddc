/*
 * Runs the screen for writing a new comment or a reply. It reads launch extras, hands them to
 * CommentViewModel, mirrors the view model's observable values onto the views, and pushes every
 * change of comment text, nickname or label selection back through syncInputState. onCreate
 * attaches dependencies before super.onCreate, then loads and initializes the view model from the
 * intent, and only after that binds listeners, text watchers, observers and the new-design header.
 * Posting, GIF picking and login are handed to the view model, and its posted-comment results
 * replace this screen with ConversationActivity.
 */
package landaZo.core.presentation.flow.comment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dg.BaseActivity
import gg.CommentViewModel
import le.GiphyCallback
import le.GiphyDialogConfig
import le.GiphyTheme
import og.ButtonUtils
import og.DialogUtils
import og.ThemeUtils
import og.ViewUtils
import oe.ThemeParams
import landaZo.core.R
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.presentation.flow.conversation.ConversationActivity
import landaZo.core.view.CommentLabelView
import landaZo.core.view.CommentLabelsContainer
import wf.ThemeType
import wf.UserActionEventType
import ne.ConversationOptions

/**
 * Uses the add-comment layout, and its CommentViewModel comes from viewModelFactory through
 * getViewModel.
 */
class CommentActivity : BaseActivity<CommentViewModel>(R.layout.landazo_core_activity_add_comment) {

    override val themeType: ThemeType = ThemeType.NONE

    /**
     * Lazy, so the extra is read on first access, after the activity has its intent, rather than
     * at construction; onCreate is the first caller.
     */
    private val userActionLazy: Lazy<UserActionEventType> = lazy {
        intent?.getSerializableExtra("userActionType") as UserActionEventType
    }

    /**
     * Null when the screen is not replying to a comment; a non-null value also makes the
     * description observer fill the reply-to line.
     */
    private val replyInfoLazy: Lazy<ReplyCommentInfo?> = lazy {
        intent?.getParcelableExtra<ReplyCommentInfo>("reply comment info")
    }

    /**
     * Set once in onCreate from the launch extra; onBackPressed uses it to reopen
     * ConversationActivity instead of the default back behaviour.
     */
    private var isRedirected = false

    private fun getReplyCommentInfo(): ReplyCommentInfo? = replyInfoLazy.value

    private fun getUserAction(): UserActionEventType = userActionLazy.value

    /**
     * Returns null, not an empty list, while the label container is hidden; bindLabels is the only
     * code here that shows it, so until labelsConfig emits, posting sends null label ids.
     */
    private fun getSelectedLabelIds(): List<String>? {
        val container =
            findViewById<CommentLabelsContainer>(R.id.landazo_core_comment_labels)

        return if (container.visibility == View.VISIBLE) {
            container.selectedLabelIds
        } else {
            null
        }
    }

    /**
     * Same visibility rule as getSelectedLabelIds, but a hidden container counts as 0; the result
     * feeds saveInputState's labelsCount.
     */
    private fun getSelectedLabelsCount(): Int {
        val container =
            findViewById<CommentLabelsContainer>(R.id.landazo_core_comment_labels)
        return if (container.visibility == View.VISIBLE) {
            container.selectedLabelsCount
        } else {
            0
        }
    }

    private fun hideKeyboard() {
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus, so a view is always available to supply
        // the window token.
        val v = currentFocus ?: View(this)
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Called once from onCreate, after initialize; each observe links one view model value to the
     * views it updates.
     */
    private fun bindViewModel() {
        with(getViewModel()) {
            observe(buttonColor()) { color -> applyButtonColor(color) }
            // A successful post opens the conversation for the new comment with the original user
            // action; finish removes this editor so back does not return to it.
            observe(openConversation()) { comment ->
                startActivity(
                    ConversationActivity.buildForComment(
                        this@CommentActivity,
                        getPostId()!!,
                        getUserAction(),
                        comment
                    )
                )
                finish()
            }
            // Same hand-off as openConversation, except the action is always AUTO_REJECTED,
            // whatever the screen was opened with.
            observe(autoRejectedComment()) { comment ->
                startActivity(
                    ConversationActivity.buildForComment(
                        this@CommentActivity,
                        getPostId()!!,
                        UserActionEventType.AUTO_REJECTED,
                        comment
                    )
                )
                finish()
            }
            observe(toastMessage()) { message ->
                Toast.makeText(this@CommentActivity, message, Toast.LENGTH_LONG)
                    .show()
            }
            observe(progressVisible()) { visible ->
                findViewById<FrameLayout>(R.id.landazo_core_fl_progress).visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            // A null value is ignored, so the current input stays; setText also fires the comment
            // TextWatcher, which calls onTextChanged and syncInputState.
            observe(commentText()) { text ->
                text?.let {
                    findViewById<EditText>(R.id.landazo_core_et_comment_text).setText(
                        it
                    )
                }
            }
            observe(postEnabled()) { enabled -> setPostEnabled(enabled) }
            // The description is parsed as HTML for the header and, only for replies, copied into
            // the reply-to line, which is then made visible.
            observe(description()) { description ->
                findViewById<AppCompatTextView>(R.id.landazo_core_tv_description).text =
                    parseHtml(description)
                if (getReplyCommentInfo() != null) {
                    val tv =
                        findViewById<AppCompatTextView>(R.id.landazo_core_reply_to_text)

                    tv.text =
                        parseHtml(description)
                    tv.visibility = View.VISIBLE
                }
            }
            observe(hint()) { hint ->
                findViewById<EditText>(R.id.landazo_core_et_comment_text).hint = hint
            }
            // The preview and its separator are hidden together when there is no article or the
            // new design is active; otherwise both are shown and the image and title are loaded.
            observe(articleInfo()) { article ->

                if (null == article || isNewDesign()) {
                    findViewById<View>(R.id.landazo_core_article_preview).visibility =
                        View.GONE
                    findViewById<View>(R.id.landazo_core_separator).visibility =
                        View.GONE
                } else {
                    findViewById<View>(R.id.landazo_core_article_preview).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.landazo_core_separator).visibility =
                        View.VISIBLE

                    ViewUtils.loadImage(
                        this@CommentActivity,
                        article.articleImageUrl,
                        findViewById(R.id.ivArticle)
                    )
                    findViewById<TextView>(R.id.tvArticle).text = article.articleTitle
                }
            }

            observe(publisherName()) {
                findViewById<TextView>(R.id.tvSpotName).text = it
            }
            observe(config()) {
                setConfig(it)
            }
            observe(postButtonText()) {
                findViewById<AppCompatButton>(R.id.landazo_core_btn_post).text = it
            }
            // Any user change from the view model re-reads the inputs into saveInputState.
            observe(userChanges()) { syncInputState() }

            // Uses a plain Observer on gifContent; null hides both the GIF image and its remove
            // button, while a media value is prepared before loadGif draws it.
            gifContent().observe(this@CommentActivity, Observer { media ->
                if (media == null) {
                    findViewById<AppCompatImageView>(R.id.landazo_core_iv_content_image).visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.landazo_core_iv_remove_gif_content).visibility =
                        View.GONE
                } else {
                    findViewById<AppCompatImageView>(R.id.landazo_core_iv_content_image).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.landazo_core_iv_remove_gif_content).visibility =
                        View.VISIBLE

                    media.prepare()
                    ViewUtils.loadGif(
                        this@CommentActivity,
                        media,
                        findViewById(R.id.landazo_core_iv_content_image)
                    )
                }
            })

            observe(gifButtonVisible()) { visible ->
                findViewById<ImageView>(R.id.landazo_core_btn_gif).visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            // Each rating emission opens the GIF dialog currently held by giphyDialog, themed dark
            // or light from the theme params; if no dialog has been emitted yet, the safe call
            // skips showing.
            observe(giphyRating()) { rating ->
                giphyDialog().value?.show(
                    GiphyDialogConfig(
                        rating,
                        if (getThemeParams().isDark(this@CommentActivity)) GiphyTheme.DARK else GiphyTheme.LIGHT
                    ),
                    supportFragmentManager,
                    "giphy_dialog",
                    object : GiphyCallback {}
                )
            }
            // Initializes each dialog instance the view model emits with this activity; a null
            // dialog is skipped.
            observe(giphyDialog()) { giphyDialog ->
                giphyDialog?.init(this@CommentActivity, "YOUR_GIPHY_API_KEY")
            }
            // bindLabels is what makes the label container visible, which in turn enables label
            // ids and counts in posting and syncing.
            observe(labelsConfig()) { config ->
                bindLabels(config)
            }
            // Both preview views get the same text, but only one is visible: the reply preview in
            // the new design, the content view otherwise; null hides both.
            observe(replyPreview()) { content ->
                if (content != null) {
                    val tvContent = findViewById<AppCompatTextView>(R.id.landazo_core_tv_content)
                    val tvPreview = findViewById<AppCompatTextView>(R.id.landazo_core_reply_preview)

                    tvContent.visibility = if (isNewDesign()) View.GONE else View.VISIBLE
                    tvContent.text = content

                    tvPreview.visibility = if (isNewDesign()) View.VISIBLE else View.GONE
                    tvPreview.text = content
                } else {
                    findViewById<AppCompatTextView>(R.id.landazo_core_tv_content).visibility =
                        View.GONE
                    findViewById<AppCompatTextView>(R.id.landazo_core_reply_preview).visibility =
                        View.GONE
                }
            }
            // When shown, a stored nickname is locked and drawn bold; an empty one leaves the
            // field editable in the default typeface, for example "" gives isEnabled true and
            // Typeface.DEFAULT.
            observe(nicknameVisible()) { visible ->
                val includedLayout =
                    findViewById<View>(R.id.landazo_core_layout_comment_nickname)
                includedLayout.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    with(includedLayout.findViewById<EditText>(R.id.landazo_core_et_nickname)) {
                        val nickname = nickname()
                        isEnabled = nickname.isEmpty()
                        setText(nickname)
                        typeface = if (nickname.isEmpty()) {
                            Typeface.DEFAULT
                        } else {
                            Typeface.DEFAULT_BOLD
                        }
                    }
                }
            }
            // The login button lives inside the nickname layout, so its visibility is set there
            // independently of the nickname field.
            observe(loginVisible()) { visible ->
                val includedLayout =
                    findViewById<View>(R.id.landazo_core_layout_comment_nickname)
                val loginButton =
                    includedLayout.findViewById<Button>(R.id.landazo_core_login_button)
                loginButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Loads the current user's avatar from imageId into the avatar layout.
            observe(currentUser()) { user ->
                val avatarIncludedLayout =
                    findViewById<View>(R.id.landazo_core_layout_avatar)
                ViewUtils.loadAvatar(
                    this@CommentActivity,
                    user.imageId,
                    avatarIncludedLayout.findViewById(R.id.landazo_core_avatar)
                )
            }
        }
    }

    /**
     * Changes the layout only when the new design is active: it shows the new header, hides the
     * old description, close icon and article preview, and re-anchors the content below the new
     * header.
     */
    private fun updateNewDesignHeader() {
        if (getViewModel().isNewDesign()) {
            findViewById<View>(R.id.comment_header_new_design).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.landazo_core_tv_description).visibility =
                View.GONE
            findViewById<AppCompatImageView>(R.id.landazo_core_close).visibility = View.GONE
            findViewById<View>(R.id.landazo_core_article_preview).visibility = View.GONE

            val contentContainer =
                findViewById<ConstraintLayout>(R.id.landazo_core_comment_content_container)
            val layoutParams =
                contentContainer.layoutParams as ConstraintLayout.LayoutParams
            // Points the content container's top at the new header's bottom; requestLayout makes
            // the changed constraint take effect.
            layoutParams.topToBottom = findViewById<View>(R.id.comment_header_new_design).id
            findViewById<ConstraintLayout>(R.id.landazo_core_comment_content_container).requestLayout()
            getViewModel().setCreationTitle(
                findViewById(R.id.landazo_core_comment_creation_title),
                getThemeParams().isDark(this@CommentActivity)
            )

        }
    }

    /**
     * Maps each label config to LabelParams, passes the min and max selection limits and theme,
     * shows the container, and re-syncs input state on every change of the selected count.
     */
    private fun bindLabels(
        config: CommentLabelsConfig
    ) {
        val labels = config.labelConfigs.map { labelConfig ->
            CommentLabelView.LabelParams(
                id = labelConfig.id,
                text = labelConfig.text,
                color = labelConfig.colorInt,
                imageUrl = labelConfig.imageUrlString
            )
        }

        val container =
            findViewById<CommentLabelsContainer>(R.id.landazo_core_comment_labels)

        container.setup(
            labels = labels,
            guidelineText = config.guidelineText,
            minSelectedLabels = config.minSelected,
            maxSelectedLabels = config.maxSelected,
            theme = getThemeParams()
        )

        container.visibility = View.VISIBLE
        container.setSelectedLabelsCountChangedListener {
            syncInputState()
        }
    }

    /**
     * The post click reads nickname, comment text and selected labels at click time, so the values
     * sent are whatever is on screen at that moment.
     */
    private fun bindClickListeners() {
        findViewById<AppCompatButton>(R.id.landazo_core_btn_post).setOnClickListener {
            val includedLayout = findViewById<View>(R.id.landazo_core_layout_comment_nickname)
            val nickname =
                includedLayout.findViewById<EditText>(R.id.landazo_core_et_nickname).text.toString()
            val commentText = findViewById<EditText>(R.id.landazo_core_et_comment_text).text
                .toString()
            getViewModel().postComment(
                commentText,
                nickname,
                getSelectedLabelIds(),
                this,
                getThemeParams()
            )
        }
        // Both close icons go through onBackPressed, so the discard dialog and draft handling
        // apply to them too.
        findViewById<AppCompatImageView>(R.id.landazo_core_close).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatImageView>(R.id.landazo_core_black_close).setOnClickListener {
            onBackPressed()
        }
        // Hides the keyboard before the view model opens the GIF picker.
        findViewById<ImageView>(R.id.landazo_core_btn_gif).setOnClickListener {
            hideKeyboard()
            getViewModel().onGifClicked()
        }
        // Removing a GIF changes the content, so input state is re-synced right after
        // onGifRemoved.
        findViewById<ImageView>(R.id.landazo_core_iv_remove_gif_content).setOnClickListener {
            getViewModel().onGifRemoved()
            syncInputState()
        }
        findViewById<View>(R.id.landazo_core_layout_comment_nickname).also {
            it.findViewById<Button>(R.id.landazo_core_login_button).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Here it is the nickname layout from also, not the clicked view, so its
                        // context is the one passed to onLoginClicked.
                        getViewModel().onLoginClicked(it.context, getThemeParams())
                    }
                }
            )
        }
    }

    /**
     * The same colour tints the post button and the login button's text.
     */
    private fun applyButtonColor(color: Int) {
        ButtonUtils.setColor(findViewById(R.id.landazo_core_btn_post), color)
        val includedLayout =
            findViewById<View>(R.id.landazo_core_layout_comment_nickname)
        val loginButton =
            includedLayout.findViewById<Button>(R.id.landazo_core_login_button)
        loginButton.setTextColor(color)

    }

    /**
     * A dark theme paints the status bar with the primary colour; any other theme resets it.
     */
    private fun setupBranding() {

        if (getThemeParams().isDark(this@CommentActivity)) ViewUtils.setStatusBarColor(
            this@CommentActivity,
            getThemeParams().primaryColor()
        ) else ViewUtils.resetStatusBar(
            this@CommentActivity
        )
    }

    /**
     * The comment watcher notifies the view model and then re-syncs; the nickname watcher only
     * re-syncs.
     */
    private fun bindTextWatchers() {
        findViewById<EditText>(R.id.landazo_core_et_comment_text)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    getViewModel().onTextChanged()
                    syncInputState()
                }
            })
        findViewById<View>(R.id.landazo_core_layout_comment_nickname).also { layout ->
            layout.findViewById<EditText>(R.id.landazo_core_et_nickname)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        syncInputState()
                    }
                })
        }

    }

    /**
     * "Leave page" hides the keyboard, saves the current text as a draft and finishes; "continue
     * writing" has no action and only closes the dialog.
     */
    private fun confirmDiscard() {
        DialogUtils.showDialog(
            this,
            R.string.landazo_core_are_you_sure_go_back,
            R.string.landazo_core_leave_page, {
                hideKeyboard()
                getViewModel().saveDraft(
                    findViewById<EditText>(R.id.landazo_core_et_comment_text).text.toString()
                )
                finish()
            },
            R.string.landazo_core_continue_writing, null,
            0,
            ThemeUtils.getDialogTheme(getThemeParams(), this)
        )
    }

    /**
     * Uses legacy mode on API 24 and later, where the flag overload exists, and the
     * single-argument form below that.
     */
    private fun parseHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }

    /**
     * Builds a ViewModelProvider on each call; for the same activity the provider returns the same
     * CommentViewModel, so every call here shares one state.
     */
    override fun getViewModel(): CommentViewModel =
        ViewModelProvider(this, viewModelFactory).get(CommentViewModel::class.java)

    private fun setPostEnabled(enabled: Boolean) {
        findViewById<AppCompatButton>(R.id.landazo_core_btn_post).isEnabled = enabled
    }

    /**
     * Takes a snapshot of nickname, comment text and selected label count; it runs from both text
     * watchers, the label count listener, GIF removal and userChanges.
     */
    private fun syncInputState() {
        val nicknameText = findViewById<View>(R.id.landazo_core_layout_comment_nickname)
            .findViewById<EditText>(R.id.landazo_core_et_nickname)
            .text.toString()

        val contentText = findViewById<EditText>(R.id.landazo_core_et_comment_text)
            .text.toString()

        getViewModel().saveInputState(
            text = contentText,
            nickname = nicknameText,
            labelsCount = getSelectedLabelsCount()
        )
    }

    override fun onBackPressed() {
        val editText = findViewById<EditText>(R.id.landazo_core_et_comment_text)
        // For example, "hello world" has 11 characters and opens the discard dialog, while "hi"
        // has 2 and leaves at once after clearing the draft.
        if (editText.text.length >= 10) {
            confirmDiscard()
        } else {
            hideKeyboard()
            // An empty string replaces any saved draft before leaving without confirmation.
            getViewModel().saveDraft("")
            if (isRedirected) {
                // A redirected screen reopens the conversation for the post and finishes instead
                // of popping back.
                startActivity(
                    ConversationActivity.buildForBackToLorraZo(
                        this@CommentActivity,
                        getPostId()!!
                    )
                )
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onPause() {
        // Lets the view model react before the activity's own pause handling.
        getViewModel().onPause()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Need to setup dependencies before onCreate
        LandaZoSdkManager
            .getInstance()
            .getAppComponent()
            ?.attach(this)
        super.onCreate(savedInstanceState)

        // Initial data is loaded before initialize receives the launch arguments.
        getViewModel().loadInitialData()

        val isRedirectedFromLorraZo =
            intent?.getBooleanExtra(
                "extra_is_redirected_from_pre_conversation",
                false
            ) ?: false

        isRedirected = isRedirectedFromLorraZo


        val dpi = resources.configuration.densityDpi

        val createCommentInfo =
            intent?.getParcelableExtra<CreateCommentInfo>(
                "create comment info"
            )

        // Conversation options are restored from the bundle that createIntent stored under this
        // key.
        val conversationOptions = ConversationOptions.fromBundle(intent.getBundleExtra("conversation_options"))

        getViewModel().initialize(
            createCommentInfo,
            getUserAction(),
            getReplyCommentInfo(),
            conversationOptions
        )

        // Reads the default display's height in pixels and sets the large-screen flag when it
        // reaches ViewUtils.heightThreshold for MAX_SCREEN.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        getViewModel().setLargeScreen(height >= ViewUtils.heightThreshold(this, MAX_SCREEN))

        // Binding comes after initialize, and updateNewDesignHeader runs after the observers are
        // registered.
        setupBranding()
        bindClickListeners()
        bindTextWatchers()
        bindViewModel()
        updateNewDesignHeader()

        // Applies the theme last, to the root view and the article preview.
        ThemeUtils.applyTheme(
            getThemeParams(),
            findViewById<View>(R.id.landazo_core_cl_comment_activity_root),
            findViewById<View>(R.id.landazo_core_article_preview)
        )
    }

    /**
     * Only an intent with EXTRA_POST_COMMENT set restores the comment; the activity's own intent
     * is not replaced, so the lazies and extras still come from the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("EXTRA_POST_COMMENT", false) == true) {
            val editText = findViewById<EditText>(R.id.landazo_core_et_comment_text)
            // Passes the on-screen text and the current label ids, which are null while labels are
            // hidden.
            getViewModel().restoreComment(editText.text.toString(), getSelectedLabelIds())
        }
    }

    companion object IntentFactory {
        /**
         * Passed to ViewUtils.heightThreshold in onCreate to decide the large-screen flag.
         */
        private const val MAX_SCREEN = 600

        /**
         * Extra keys must match the ones read in this class; theme params are merged in as
         * separate extras, and clear-top with single-top reuses an instance already at the top
         * instead of stacking a new one.
         */
        fun createIntent(
            context: Context,
            postId: String,
            userAction: UserActionEventType,
            createCommentInfo: CreateCommentInfo? = null,
            replyCommentInfo: ReplyCommentInfo? = null,
            isRedirectedFromLorraZo: Boolean = false,
            themeParams: ThemeParams,
            conversationOptions: ConversationOptions,
        ): Intent =
            Intent(context, CommentActivity::class.java)
                .putExtra("post_id", postId)
                .putExtra("userActionType", userAction)
                .putExtra("create comment info", createCommentInfo)
                .putExtra("reply comment info", replyCommentInfo)
                .putExtra(
                    "extra_is_redirected_from_pre_conversation",
                    isRedirectedFromLorraZo
                )
                .putExtra("conversation_options", conversationOptions.toBundle())
                .putExtras(themeParams.toBundle())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Carries only EXTRA_POST_COMMENT; when an instance is already running in the task, the
         * flags deliver it to that instance's onNewIntent, which restores and resubmits the
         * comment.
         */
        fun startPostCommentFlow(context: Context) {
            context.startActivity(
                Intent(context, CommentActivity::class.java)
                    .putExtra("EXTRA_POST_COMMENT", true)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
