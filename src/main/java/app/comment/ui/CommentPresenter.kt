/*
 * Drives the comment-writing screen. View events arrive through dispatchEvent, which updates the
 * text, mention, rating, label, image and camera state, or forwards everything else to viewEvents.
 * initialize must run before onInitResult. The first seeds the edit target, the button label, the
 * article info and the starting text from the arguments. The second stores the init result, brand
 * color, placeholder section and config, then looks up the current user and its registration
 * state. Several MediatorLiveData outputs recompute whenever their sources change. A post click
 * goes through SharedPackageHandler to sendCommentPost, which builds the content from the text
 * spans plus any uploaded image and reports through postedComment, editedComments or postFailures.
 */
package app.comment.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.Content
import app.content.UserMentionItem
import app.content.buildCommentContent
import app.content.handleMentionInput
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import errors.ErrorType
import logging.OwLogger
import moderation.ModerationCategory
import replies.CommentPostState
import app.res.ConversationOptions
import app.res.StringRes
import app.viewmodel2.InitArgs
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticEventTracker
import app.comment.repository.AuthorizationRepository
import app.comment.repository.CommentRepository
import app.config.usecase.GetConnectNetworksUseCase
import app.realtime.CloudinaryUploader
import app.realtime.ViewableTimeTracker
import app.res.ActivityOpener
import app.usecase.CloudinaryLoginUseCase
import app.usecase.CommentSubmitter
import app.usecase.GetCommentUseCase
import app.usecase.RankCommentUseCase
import app.usecase.TypingUseCase
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import labels.LabelsRepository
import landaZo.common.api.model.OWViewSourceType
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.sample.ui.ConversationArgs
import result.ApiResult
import social.SearchCommentsUseCase
import viewaction.ViewAction
import app.comment.CommentStyle
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the comment creation screen's presenter: holds the text being written, its reply/edit
 * target, the typing signal, the image upload and the post itself.
 */
internal open class CommentPresenter(
    private val createCommentUseCase: CommentSubmitter,
    private val typingUseCase: TypingUseCase,
    private val cloudinarySignUseCase: CloudinaryLoginUseCase,
    private val getConnectedNetworksUseCase: GetConnectNetworksUseCase,
    private val getUserMentionsUseCase: SearchCommentsUseCase,
    private val getCommentByIdUseCase: GetCommentUseCase,
    private val rateCommentUseCase: RankCommentUseCase,
    private val getVerdictStatusUseCase: LabelsRepository,
    private val permissionsProvider: ActivityOpener,
    private val commentRepository: CommentRepository,
    authorizationRepository: AuthorizationRepository
) : BaseViewModel<CommentCreationArguments>(authorizationRepository), CommentViewModel, CommentEventListener {

    /** The screen's send state; only the enabled flag is recomputed as the text changes. */
    data class SendState(val enabled: Boolean = false, val text: CommentPostState = CommentPostState.Post) {
        val isEnabled: Boolean get() = enabled
    }

    /** The post's progress: a nudge switches it to PostAnyway, so the next post skips the nudge. */
    data class PostState(val state: CommentPostState? = null)

    /** The action the screen was opened for (new comment, reply, edit). */
    class UserActionHolder(var userAction: UserActionEventType? = null)

    /** Keeps the nickname a guest typed, sent with the post. */
    inner class PostAnalytics {
        /**
         * PostAnalytics is an inner class, so this writes the presenter's own guestNickname, which
         * sendCommentPost sends as the post's nickname.
         */
        fun setNickname(nickname: String) {
            guestNickname = nickname
        }
    }

    val userActionHolder = UserActionHolder()
    val analytics = PostAnalytics()
    /**
     * Written only through PostAnalytics.setNickname and never reset, so a nickname given once
     * stays with every later post from this presenter.
     */
    private var guestNickname: String? = null
    /**
     * When non-null, the post goes out as a reply and the typing signal carries its parentId;
     * hasReplyTarget reports whether it is set.
     */
    var replyCommentInfo: ReplyCommentInfo? = null
    /**
     * Set in initialize from the arguments. When non-null, the button reads Update and the text
     * starts from the comment's first TEXT content. The submit result is also routed to
     * editedComments instead of postedComment.
     */
    var editCommentInfo: EditCommentInfo? = null
    var viewSourceType: OWViewSourceType = OWViewSourceType.CommentCreation
    /**
     * The input's plain text, replaced on every AfterTextChanged. hasInput reads it,
     * sendCommentPost uses it to check whether the stored spans still match, and SelectionHandler
     * compares against it.
     */
    var currentText: String = ""
    /**
     * Stays null until the user lookup started in onInitResult succeeds; it is sent with the post
     * as it stands, null included.
     */
    private var userRegistrationState: UserRegistrationState? = null
    /**
     * Turned true by NudgeViewedSender once a moderation nudge has been shown for this screen.
     */
    private var nudgeShown = false
    /**
     * ssoEnabled and policyForceRegister feed getUserRegistrationState and default to false. They
     * must be set before the user lookup in onInitResult finishes to affect the state stored
     * there.
     */
    private var ssoEnabled = false
    private var policyForceRegister = false
    /**
     * The throttle coroutine from handleAfterTextChanged; while it is active, further keystrokes
     * send no typing signal.
     */
    private var typingJob: Job? = null
    /**
     * Set when an upload succeeds and cleared on OnGifOrImageRemoved. At post time it is appended
     * after the text content, and it alone makes hasInput true.
     */
    private var uploadedImage: Content? = null

    /**
     * Gate for SelectionHandler: while true, one matching selection is applied, which turns it
     * false until onResumed sets it again.
     */
    val selectionEnabled = MutableLiveData(true)
    /**
     * Null after a successful upload; after a failure it holds StringRes.IMAGE_UPLOAD_FAILED,
     * which showUploadError copies into uploadError.
     */
    val uploadState = MutableLiveData<Int>()
    private val configLiveData = MutableLiveData<Config>()
    val currentUserLiveData = MutableLiveData<User?>()
    private val articleState = MutableLiveData<CreateCommentInfo?>()
    private val textSpanState = MutableLiveData<Editable?>()
    private val ratingState = MutableLiveData<Int?>()
    /**
     * Exposed three times, through getImageState, getRetryState and getErrorMessages, all the same
     * stream.
     */
    private val uploadError = MutableLiveData<Int>()
    private val brandColor = MutableStateFlow<Int?>(null)
    private val ratingValues = MutableStateFlow<Int?>(null)
    private val postedComment = MutableLiveData<landaZo.core.domain.model.Comment>()
    /**
     * state stays null until a nudge switches it to PostAnyway. idleText reads it for the button
     * label, and dispatchViewEvent reads it as the post state.
     */
    val commentPostState = MutableStateFlow(PostState())
    /**
     * Carries the moderation category of a nudge to the screen; it is emitted by
     * NudgeViewedSender.
     */
    val postSender = MutableSharedFlow<ModerationCategory>()
    protected val _sendState = MutableStateFlow(SendState())
    /**
     * Receives the events dispatchEvent does not handle itself. With MutableSharedFlow's defaults,
     * an event emitted while nobody collects is dropped.
     */
    private val viewEvents = MutableSharedFlow<CommentViewEvent>()

    /**
     * Started on OnResume and stopped on OnPause; each time it calls back, a VIEWABLE_TIME
     * analytics event is sent.
     */
    val viewableTimeTracker = ViewableTimeTracker { _: Any? -> trackEvent(AnalyticEventType.VIEWABLE_TIME); kotlin.Unit }

    // The screen's arguments as the creation screen reads them.
    protected val arguments: ConversationArgs get() = args

    override fun getArticleState(): LiveData<CreateCommentInfo?> = articleState

    // The screen's outputs (CommentViewModel).
    private val textState = MutableLiveData("")
    /**
     * Turns false when the view reports that a mention could not be inserted.
     */
    private val addMentionState = MutableLiveData<Boolean>()
    /**
     * Holds (userId, nickname, position) of the last mention picked from the list, for the view to
     * insert.
     */
    private val mentionSelection = MutableLiveData<Triple<String, String, Int>>()
    private val focusState = MutableLiveData<Boolean>()
    private val keyboardState = MutableLiveData<Boolean>()
    private val cameraVisibility = MutableLiveData<Boolean>()
    private val imageSelection = MutableLiveData<android.graphics.Bitmap?>()
    private val gifState = MutableLiveData<Any?>()
    /**
     * Label ids as strings; an empty list means the post carries no labels at all.
     */
    private val labelsState = MutableLiveData<List<String>>(emptyList())
    private val loginState = MutableLiveData<Boolean>()
    /**
     * The init result. Being non-null is what isLoaded checks, and each new value also fires
     * draftTriggers.
     */
    private val loadingState = MutableLiveData<InitArgs>()
    /**
     * Set directly by ArticleSectionObserver to the article's section, or "default" when none is
     * configured. sendCommentPost passes it as the first argument of CommentLabels.
     */
    private val placeholderState = MediatorLiveData<String>()
    // The send state is computed again once the article and the init result are known.
    private val draftTriggers = MediatorLiveData<kotlin.Unit>().apply {
        addSource(articleState) { value = kotlin.Unit }
        addSource(loadingState) { value = kotlin.Unit }
    }
    /**
     * The character limit, set only when the config asks to show the counter. While it stays null,
     * characterCount stays null too, so no counter is shown.
     */
    private val counterLimit = MediatorLiveData<Int?>().apply {
        addSource(configLiveData) { CommentCounterObserver(this).invoke(it) }
    }
    private val characterCount = MediatorLiveData<String?>().apply {
        // Runs on a change of either the limit or the text, so the counter follows both typing and
        // config updates.
        val update = { value = CounterTextFormatter.INSTANCE(counterLimit.value, textState.value) }
        addSource(counterLimit) { update() }
        addSource(textState) { update() }
    }
    private val gifVisibility = MediatorLiveData<Boolean?>().apply {
        // Each source recomputes with the other's current value, so the result is the same
        // whichever of user and config arrives first.
        addSource(configLiveData) { value = PostGifEnabledMapper.INSTANCE(currentUserLiveData.value, it) }
        addSource(currentUserLiveData) { value = PostGifEnabledMapper.INSTANCE(it, configLiveData.value) }
    }
    private val onlineIndicatorDisabled = MediatorLiveData<Boolean?>().apply {
        // Posted asynchronously from the config; a config without a conversationConfig flag counts
        // as not disabled.
        addSource(configLiveData) { OnlineIndicatorObserver(this).invoke(it) }
    }
    private val configState = MediatorLiveData<Boolean>().apply {
        // Becomes true for any non-null config. The setter checks nothing but null, and the cast
        // only widens its parameter so ObserverAdapter can wrap it as an Observer.
        addSource(configLiveData, ObserverAdapter(HasValueFlagSetter(this) as (Any?) -> kotlin.Unit))
    }
    private val lifecycleState = MediatorLiveData<CreateCommentInfo?>().apply {
        // Passes the article info only if isUserRegistered() answers true at the moment the
        // article changes, and null otherwise. A later change of registration alone does not
        // recompute it.
        addSource(articleState) { CommentInfoObserver(this).invoke(CommentInfoFilter.INSTANCE(it, isUserRegistered())) }
    }
    private val repliesList = MutableStateFlow<ReplyCommentInfo?>(null)
    private val themeState = MutableStateFlow<Int?>(null)
    private val visibilityState = MutableStateFlow(true)
    /**
     * Holds the last event given to dispatchEvent. As a StateFlow, it does not re-emit a value
     * equal to the current one.
     */
    private val events = MutableStateFlow<CommentViewEvent?>(null)
    private val contentState = MutableSharedFlow<Content>()
    private val headerState = MutableSharedFlow<CreateCommentInfo?>()
    private val nicknameState = MutableSharedFlow<String>()
    private val threadState = MutableSharedFlow<Boolean>()
    private val titleState = MutableSharedFlow<String>()
    private val userProfile = MutableSharedFlow<String>()

    override fun getAddMentionState(): LiveData<Boolean> = addMentionState
    override fun getAvatarState(): LiveData<User?> = currentUserLiveData
    override fun getCameraState(): LiveData<Int> = uploadState
    override fun getCameraVisibility(): LiveData<Boolean> = cameraVisibility
    override fun getRepliesList(): StateFlow<ReplyCommentInfo?> = repliesList
    override fun getCharacterCount(): LiveData<String?> = characterCount
    override fun getFocusState(): LiveData<Boolean> = focusState
    override fun getGifState(): LiveData<Any?> = gifState
    override fun getContentState(): SharedFlow<Content> = contentState
    override fun getThemeState(): StateFlow<Int?> = themeState
    override fun getHeaderState(): SharedFlow<CreateCommentInfo?> = headerState
    override fun getNicknameState(): SharedFlow<String> = nicknameState
    override fun getGifVisibility(): LiveData<Boolean?> = gifVisibility
    override fun getThreadState(): SharedFlow<Boolean> = threadState
    /**
     * Returns a snapshot, empty when no label is selected.
     */
    override fun getSelectedLabels(): List<String> = labelsState.value.orEmpty()
    override fun getImageSelection(): LiveData<android.graphics.Bitmap?> = imageSelection
    override fun getImageState(): LiveData<Int> = uploadError
    override fun getTitleState(): SharedFlow<String> = titleState
    override fun getKeyboardState(): LiveData<Boolean> = keyboardState
    override fun getUserProfile(): SharedFlow<String> = userProfile
    override fun getLabelsState(): LiveData<List<String>> = labelsState
    override fun getText(): String = currentText
    override fun getLoadingState(): LiveData<InitArgs> = loadingState
    override fun getLoginState(): LiveData<Boolean> = loginState
    override fun getMentionsState(): LiveData<Triple<String, String, Int>> = mentionSelection
    override fun getPlaceholderState(): LiveData<String> = placeholderState
    override fun getPostButtonState(): StateFlow<SendState> = _sendState
    override fun getRatingState(): LiveData<Int?> = ratingState
    override fun getLifecycleState(): MediatorLiveData<CreateCommentInfo?> = lifecycleState
    override fun getRetryState(): LiveData<Int> = uploadError
    override fun getVisibilityState(): StateFlow<Boolean> = visibilityState
    /**
     * asLiveData builds a new LiveData over the same flow on each call, so callers should keep the
     * one they get.
     */
    override fun getSendState(): LiveData<SendState> = _sendState.asLiveData()
    /**
     * getSpanState and getTextSpanState expose the same textSpanState.
     */
    override fun getSpanState(): LiveData<Editable?> = textSpanState
    override fun getSubmitState(): LiveData<landaZo.core.domain.model.Comment> = postedComment
    override fun getTextSpanState(): LiveData<Editable?> = textSpanState
    override fun getVisibleState(): LiveData<Boolean?> = onlineIndicatorDisabled
    val configUpdates: LiveData<Config> get() = configLiveData
    /**
     * True from onInitResult on, since that is where loadingState is first set.
     */
    override fun isLoaded(): Boolean = loadingState.value != null
    override fun getEvents(): StateFlow<CommentViewEvent?> = events

    // The outputs the creation screen reads by name.
    fun getBrandColor(): StateFlow<Int?> = brandColor
    fun getInitArgs(): LiveData<InitArgs> = loadingState
    fun getDraftTriggers(): LiveData<kotlin.Unit> = draftTriggers
    fun getCurrentUser(): LiveData<User?> = currentUserLiveData
    fun getErrorMessages(): LiveData<Int> = uploadError
    fun getPostedComments(): LiveData<landaZo.core.domain.model.Comment> = postedComment
    fun getRatingValues(): StateFlow<Int?> = ratingValues
    fun getModerationStatus(): SharedFlow<ModerationCategory> = postSender

    // CommentEventListener: the screen's events.
    override fun dispatchEvent(commentViewEvent: CommentViewEvent) {
        // Recorded before handling, so getEvents shows every event, including those handled
        // further down or forwarded.
        events.value = commentViewEvent
        when (commentViewEvent) {
            is CommentViewEvent.AfterTextChanged ->
                handleAfterTextChanged(commentViewEvent.inputText, commentViewEvent.selectionEnd)
            is CommentViewEvent.OnTextSpanChanged -> handleTextSpanChanged(commentViewEvent.inputText)
            is CommentViewEvent.OnMentionClicked -> handleMentionClicked(commentViewEvent.inputText)
            is CommentViewEvent.OnAddMentionFailed -> handleAddMentionFailed()
            is CommentViewEvent.OnRatingSelected -> handleRatingSelected(commentViewEvent.rating)
            is CommentViewEvent.OnResume -> {
                onResumed()
                // The view reports whether it is visible on resume, so time is only counted while
                // it is on screen.
                viewableTimeTracker.startReading(commentViewEvent.isVisible)
            }
            is CommentViewEvent.OnPause -> {
                onPaused()
                // onPaused cancels the typing throttle, so the first keystroke after the next
                // resume sends a typing signal at once.
                viewableTimeTracker.stopReading()
            }
            is CommentViewEvent.OnViewVisibilityChanged -> viewableTimeTracker.trackViewable(
                commentViewEvent.isFirstTimeVisible, commentViewEvent.isVisible
            ) {}
            is CommentViewEvent.CustomizeView -> sdkManager.onCustomViewShown(
                commentViewEvent.type, commentViewEvent.view, commentViewEvent.isDarkMode
            )
            is CommentViewEvent.OnSelectedLabelsChanged ->
                labelsState.value = commentViewEvent.labelIds.map { it.toString() }
            is CommentViewEvent.OnImageSelected -> imageSelection.value = commentViewEvent.bitmap
            is CommentViewEvent.OnGifSelected -> gifState.value = commentViewEvent.media
            is CommentViewEvent.OnGifOrImageRemoved -> {
                // Removing clears the uploaded content and both previews, so the next post carries
                // no image or GIF.
                uploadedImage = null
                imageSelection.value = null
                gifState.value = null
            }
            is CommentViewEvent.OnCameraIconClicked -> cameraVisibility.value = true
            is CommentViewEvent.OnCameraDialogClose -> cameraVisibility.value = false
            is CommentViewEvent.OnCloseAction, is CommentViewEvent.OnBackPressed -> goBack()
            is CommentViewEvent.OnPostClicked -> dispatchViewEvent(commentViewEvent)
            else -> viewModelScope.launch { viewEvents.emit(commentViewEvent) }
        }
    }

    // A user picked from the mention list: the view inserts the mention span at the position.
    override fun onUserSelected(userId: String, nickname: String, position: Int) {
        // Only publishes the choice; the mention span itself is built by the view and comes back
        // through OnTextSpanChanged.
        mentionSelection.value = Triple(userId, nickname, position)
    }

    override fun initialize(args: ConversationArgs) {
        super.initialize(args)
        // The rating bar is for articles that ask for star ratings.
        visibilityState.value = getConversationOptions().articleSettings?.additionalSettings?.starRating == true
        // The arguments must be CommentCreationArguments; any other ConversationArgs makes this
        // cast throw ClassCastException.
        val creationArgs = args as CommentCreationArguments
        editCommentInfo = creationArgs.editCommentInfo
        // Runs after editCommentInfo is assigned, so idleText picks Update for an edit; swapping
        // the two lines would label an edit Post.
        _sendState.update { it.copy(text = idleText()) }
        articleState.value = creationArgs.createCommentInfo
        // For example, an edit whose content is [IMAGE, TEXT "hi"] starts with "hi", and a new
        // comment starts with "".
        currentText = creationArgs.editCommentInfo?.content?.firstOrNull { it.type == ContentType.TEXT }?.text ?: ""
        // previousMentions keeps the edited comment's whole content, of every type.
        // currentMentions starts equal to it and is replaced on each OnTextSpanChanged.
        previousMentions.value = creationArgs.editCommentInfo?.content.orEmpty()
        currentMentions.value = previousMentions.value
    }

    override fun onInitResult(initializationArgs: InitArgs) {
        loadingState.value = initializationArgs
        brandColor.value = initializationArgs.brandColor
        // Fills placeholderState with the article section, which later also goes out with labels
        // in sendCommentPost.
        ArticleSectionObserver(placeholderState).invoke(getConversationOptions())
        // The writer: the registration state follows from the user and the spot's policy.
        viewModelScope.launch {
            runCatching { authorizationRepository.getUser(getPostId()) }
                .onSuccess { user ->
                    UserRegistrationMapper(this@CommentPresenter).invoke(user, initializationArgs)
                    currentUserLiveData.value = user
                }
                .onFailure { OwLogger.e("Failed to get the current user", it) }
        }
        configLiveData.value = initializationArgs.config
    }

    fun setSsoEnabled(enabled: Boolean) {
        ssoEnabled = enabled
    }

    fun setPolicyForceRegister(force: Boolean) {
        policyForceRegister = force
    }

    fun applyConfig(config: Config) {
        // postValue, so this works off the main thread. The value is delivered later on the main
        // thread, and of several posts before that, only the last arrives.
        configLiveData.postValue(config)
    }

    fun applySelection(text: String, start: Int, end: Int) {
        currentText = text
    }

    fun showUploadError() {
        // Copies only a value that is present. After a successful upload, uploadState is null, so
        // nothing is reported.
        uploadState.value?.let { uploadError.value = it }
    }

    fun resetCommentInfo() {
        // Restores the article info from the arguments. It needs initialize to have run, since it
        // casts args the same way.
        articleState.value = (args as CommentCreationArguments).createCommentInfo
    }

    // The button's label when no post runs: an edit updates, a post the nudge stopped posts anyway.
    private fun idleText(): CommentPostState = when {
        editCommentInfo != null -> CommentPostState.Update
        // Example: with editCommentInfo null and state PostAnyway after a nudge, the idle label is
        // PostAnyway rather than Post.
        commentPostState.value.state == CommentPostState.PostAnyway -> CommentPostState.PostAnyway
        else -> CommentPostState.Post
    }

    /**
     * Example: "   " with no image gives false; blank text with an uploaded image gives true.
     */
    fun hasInput(): Boolean = currentText.isNotBlank() || uploadedImage != null

    fun hasReplyTarget(): Boolean = replyCommentInfo != null

    fun hasUnsavedComment(): Boolean = hasInput()

    // An edit counts as changed when its text differs from the comment's text.
    fun isTextChanged(message: String?): Boolean =
        editCommentInfo?.content?.firstOrNull { it.type == ContentType.TEXT }?.text != message

    /**
     * Checks run in order. For example, a guest with forceRegister null, policyForceRegister false
     * and ssoEnabled true gets GUEST_CAN_POST. The same guest with policyForceRegister true gets
     * GUEST_NOT_ALLOW_POST, whatever ssoEnabled is.
     */
    fun getUserRegistrationState(user: User, forceRegister: Boolean?): UserRegistrationState = when {
        user.registered == true -> UserRegistrationState.REGISTERED
        forceRegister == true || policyForceRegister -> UserRegistrationState.GUEST_NOT_ALLOW_POST
        ssoEnabled -> UserRegistrationState.GUEST_CAN_POST
        else -> UserRegistrationState.GUEST_CAN_POST_WITH_NICKNAME
    }

    fun setUserRegistrationState(state: UserRegistrationState) {
        userRegistrationState = state
    }

    fun setNudgeShown(shown: Boolean) {
        nudgeShown = shown
    }

    fun trackEvent(type: AnalyticEventType) {
        // Sent through launchUseCase with no result handlers, so the caller neither waits for it
        // nor learns whether it failed.
        launchUseCase({
            sendEventUseCase.execute(
                AnalyticEventTracker.InParams(type, getPostId(), AnalyticSourceType.COMMENT_CREATION)
            )
        })
    }

    /**
     * Like trackEvent, but the nudge category's tag goes along as the event's source.
     */
    fun sendNudgeViewed(type: AnalyticEventType, tag: String?) {
        launchUseCase({
            sendEventUseCase.execute(
                AnalyticEventTracker.InParams(type, getPostId(), AnalyticSourceType.COMMENT_CREATION, source = tag)
            )
        })
    }

    fun dispatchViewEvent(event: CommentViewEvent) {
        if (event is CommentViewEvent.OnPostClicked) {
            // A null state counts as Post. After a nudge, the state is PostAnyway and is passed on
            // as the post state.
            SharedPackageHandler(event, this, commentPostState.value.state ?: CommentPostState.Post).invoke()
        } else {
            viewModelScope.launch { viewEvents.emit(event) }
        }
    }

    // Posts (or, for an edit, updates) the comment through the comment submitter.
    fun sendCommentPost(appId: String, isThread: Boolean, postState: CommentPostState) {
        // The button shows Loading until the success or error handler resets it through idleText.
        _sendState.update { it.copy(text = CommentPostState.Loading) }
        // The text with its mention spans, while the input still holds the text they were put in.
        val spans = textSpanState.value?.takeIf { it.toString() == currentText } ?: android.text.SpannableStringBuilder(currentText)
        // Turns the spans into content items with the edited comment as context. The image, if
        // any, is added after the text.
        val content = buildCommentContent(spans, mutableListOf(), editCommentInfo).toMutableList()
        uploadedImage?.let { content.add(it) }
        launchUseCase(
            {
                // Labels are sent only when at least one is selected. stars is null when no rating
                // was picked, and the registration state and nickname go out as they stand.
                createCommentUseCase.execute(
                    CommentSubmitter.InParams(
                        postId = getPostId(),
                        messageContent = content,
                        userData = currentUserLiveData.value,
                        nickname = guestNickname,
                        userRegistrationState = userRegistrationState,
                        replyCommentInfo = replyCommentInfo,
                        editCommentInfo = editCommentInfo,
                        labels = labelsState.value?.takeIf { it.isNotEmpty() }?.let { CommentLabels(placeholderState.value, it.toMutableList()) },
                        appId = appId,
                        isThread = isThread,
                        conversationOptions = getConversationOptions(),
                        conversationConfig = configLiveData.value?.conversationConfig,
                        stars = ratingState.value
                    )
                )
            },
            onSuccess = { comment ->
                _sendState.update { it.copy(text = idleText()) }
                if (editCommentInfo != null) {
                    // The result is treated as a Comment. An edit goes to editedComments
                    // (getCommentEvents), while new comments and replies go to postedComment.
                    editedComments.value = comment as landaZo.core.domain.model.Comment
                } else {
                    postedComment.value = comment as landaZo.core.domain.model.Comment
                }
            },
            onError = { errorType, throwable ->
                _sendState.update { it.copy(text = idleText()) }
                OwLogger.e("Failed to post comment: $errorType", throwable)
                viewModelScope.launch { postFailures.emit(kotlin.Unit) }
            }
        )
    }

    // Uploads the picked image through the signed upload; the image is attached to the next post.
    fun uploadImage(file: String, publicId: String) {
        viewModelScope.launch {
            // Signs the upload with the sign use case. The size callback builds the IMAGE content
            // for the next post, and failures go to UploadErrorHandler.
            CloudinaryUploader.getInstance().authenticate(
                cloudinarySignUseCase, getPostId(), publicId, file,
                { width, height ->
                    uploadedImage = Content(
                        type = ContentType.IMAGE, imageId = publicId,
                        originalWidth = width, originalHeight = height
                    )
                    // Null also clears an earlier failure code, so a later showUploadError reports
                    // nothing.
                    uploadState.postValue(null) // the upload answers off the main thread
                },
                UploadErrorHandler(this@CommentPresenter)
            )
        }
    }

    // Tells the others in the conversation that this user is typing.
    fun sendTypingComment() {
        // A comment that is not a reply sends "" as the parent id.
        launchUseCase({ typingUseCase.execute(TypingUseCase.InParams(getPostId(), replyCommentInfo?.parentId ?: "")) })
    }

    fun onTypingCommentReceived(comment: kotlin.Unit, callback: Function1<Any?, kotlin.Unit>) {
        // Passes the received value straight on to the callback.
        callback(comment)
    }

    fun typingError(error: Throwable, callback: Function1<Any?, kotlin.Unit>) {
        OwLogger.e("Failed to send typing", error)
        // The callback gets null on failure, after the error is logged.
        callback(null)
    }

    fun handleTextSpanChanged(text: Editable) {
        // Keeps the text with its spans for sendCommentPost, and rebuilds currentMentions from it
        // on every span change.
        textSpanState.value = text
        currentMentions.value = buildCommentContent(text, mutableListOf(), editCommentInfo)
    }

    // The typing signal is sent at most once per typing pause.
    fun handleAfterTextChanged(text: Editable, selectionEnd: Int) {
        currentText = text.toString()
        // Feeding textState recomputes characterCount.
        textState.value = currentText
        // Each keystroke may start a mention search for the term at the cursor.
        searchMentions(text, selectionEnd)
        // Example: keystrokes at 0 s, 1 s, 2.5 s and 3.2 s send signals at 0 s and 3.2 s.
        // sendTypingComment only launches its work, so the job lives for the 3000 ms delay.
        if (typingJob?.isActive != true) {
            typingJob = viewModelScope.launch {
                TypingSendFunction(this@CommentPresenter).invoke()
                delay(TYPING_INTERVAL_MS)
            }
        }
    }

    fun handleAddMentionFailed() {
        // Reported as false and logged; nothing else changes.
        addMentionState.value = false
        OwLogger.e("Failed to add a mention")
    }

    fun handleMentionClicked(text: Editable) {
        textSpanState.value = text
    }

    fun handleRatingSelected(rating: Int) {
        ratingState.value = rating
        ratingValues.value = rating
    }

    // Selection may be applied again once the screen is back.
    fun onResumed() {
        selectionEnabled.value = true
    }

    fun onPaused() {
        typingJob?.cancel()
    }

    fun navigate(navigation: ViewAction, source: OWViewSourceType) {
        sendViewAction(navigation, source)
    }

    fun goBack() {
        // Goes back the same way for both OnCloseAction and OnBackPressed.
        back()
    }

    // The users offered for the @mention being typed; empty while no mention is typed.
    private val mentionsList = MutableStateFlow<List<UserMentionItem>>(emptyList())
    // The edited comment's content the input starts from, and the content the input holds now.
    private val previousMentions = MutableStateFlow<List<Content>>(emptyList())
    private val currentMentions = MutableStateFlow<List<Content>>(emptyList())
    /**
     * Receives the result of a successful edit, exposed as getCommentEvents.
     */
    private val editedComments = MutableLiveData<landaZo.core.domain.model.Comment>()
    /**
     * Emits once per failed post, exposed as getConversationRefresh.
     */
    private val postFailures = MutableSharedFlow<kotlin.Unit>()

    fun getMentionsList(): StateFlow<List<UserMentionItem>> = mentionsList
    fun getPreviousMentions(): StateFlow<List<Content>> = previousMentions
    fun getCurrentMentions(): StateFlow<List<Content>> = currentMentions
    fun getCommentEvents(): LiveData<landaZo.core.domain.model.Comment> = editedComments
    fun getConversationRefresh(): SharedFlow<kotlin.Unit> = postFailures

    // The term after the '@' before the cursor is searched; the writers of the matching comments
    // are offered.
    fun searchMentions(text: Editable, cursor: Int) {
        // The first lambda empties the list when no mention is being typed. The second gets the
        // term and searches the conversation with MENTIONS_COUNT (10).
        handleMentionInput(text, cursor, { mentionsList.value = emptyList() }) { term ->
            launchUseCase(
                { getUserMentionsUseCase.execute(SearchCommentsUseCase.SearchCommentsParams(getPostId(), term, MENTIONS_COUNT)) },
                onSuccess = { conversation ->
                    mentionsList.value = (conversation as Conversation?)?.users?.values.orEmpty()
                        .filter { it.id != null && it.displayName != null }
                        .map { UserMentionItem(it.id, it.displayName, it.userName ?: "", it.imageId ?: "", it.online) }
                }
            )
        }
    }

    /**
     * TYPING_INTERVAL_MS sets the typing throttle window, and MENTIONS_COUNT the size asked for in
     * mention searches.
     */
    companion object {
        private const val TYPING_INTERVAL_MS = 3000L
        private const val MENTIONS_COUNT = 10
    }

    /**
     * Applies a selection only while selectionEnabled is true and the input still holds the text
     * the handler was built with. It then closes the gate, so a second call does nothing until
     * onResumed.
     */
    private class SelectionHandler(
        private val presenter: CommentPresenter,
        private val text: String
    ) : Function2<Int, Int, kotlin.Unit> {
        override fun invoke(start: Int, end: Int) {
            if (presenter.selectionEnabled.value == true && presenter.currentText == text) {
                presenter.applySelection(text, start, end)
                presenter.selectionEnabled.value = false
            }
        }
    }

    /**
     * Logs the failure, then sets the failure code and copies it to uploadError inside
     * viewModelScope, so both LiveData writes use setValue from that scope.
     */
    private class UploadErrorHandler(
        private val presenter: CommentPresenter
    ) : Function1<String, kotlin.Unit> {
        override fun invoke(errorString: String) {
            OwLogger.e("Failed to upload image: $errorString")
            presenter.viewModelScope.launch {
                presenter.uploadState.value = StringRes.IMAGE_UPLOAD_FAILED
                presenter.showUploadError()
            }
        }
    }

    /**
     * A null category means no nudge: the label callback runs and nothing else does. Otherwise,
     * the state turns PostAnyway before the category is emitted, so collectors already see the new
     * button label. The nudge is tracked and marked as shown.
     */
    private class NudgeViewedSender(
        private val label: () -> kotlin.Unit,
        private val presenter: CommentPresenter
    ) : suspend (ModerationCategory?) -> kotlin.Unit {

        override suspend fun invoke(
            category: ModerationCategory?
        ) {
            if (category == null) return label()

            presenter.commentPostState.update {
                it.copy(state = CommentPostState.PostAnyway)
            }
            presenter.postSender.emit(category)

            presenter.sendNudgeViewed(
                AnalyticEventType.NUDGE_VIEWED,
                category.tag
            )
            presenter.setNudgeShown(true)
        }
    }

    /**
     * Stores the nickname first, so the same post carries it, then posts with the activity's
     * package name as appId.
     */
    private class SharedPackageHandler(
        private val event: CommentViewEvent.OnPostClicked,
        private val presenter: CommentPresenter,
        private val postState: CommentPostState
    ) : Function0<kotlin.Unit> {
        public override operator fun invoke() {
            event.nickname?.let {
                presenter.analytics.setNickname(it)
            }

            presenter.sendCommentPost(
                event.activityContext.packageName,
                event.isThread,
                postState
            )
        }
    }

    /**
     * Wraps a plain function as a LiveData Observer. Equality and hash follow the wrapped
     * function, so two adapters around the same function compare equal.
     */
    private class ObserverAdapter(
        private val function: Function1<Any?, kotlin.Unit>
    ) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    private class HasValueFlagSetter(
        private val outputList: MediatorLiveData<Boolean>
    ) : Function1<Int?, kotlin.Unit> {
        /**
         * Writes true for any non-null value and false for null.
         */
        public override operator fun invoke(value: Int?) {
            outputList.value = value != null
        }
    }

    private class CommentLabelsObserver(
        private val outputList: MediatorLiveData<CommentLabelsConfig?>
    ) : Function1<CommentLabelsConfig?, kotlin.Unit> {
        public override operator fun invoke(value: CommentLabelsConfig?) {
            // Only non-null configs are posted; a null leaves the earlier value in place.
            value?.let { outputList.postValue(it) }
        }
    }

    /**
     * Bound to a receiver given as Any?. invoke casts it to CommentPresenter and calls
     * sendTypingComment, so a receiver of another type throws ClassCastException.
     */
    private class TypingSendFunction(
        presenter: Any?
    ) : FunctionReferenceImpl(
        0, presenter, CommentPresenter::class.java, "sendTypingComment", "sendTypingComment()V", 0
    ), () -> Any? {
        public override operator fun invoke() {
            (receiver as CommentPresenter).sendTypingComment()
        }
    }

    /**
     * Bound the same way as TypingSendFunction, forwarding both arguments to
     * onTypingCommentReceived.
     */
    private class TypingCommentReceivedFunction(
        presenter: Any?
    ) : FunctionReferenceImpl(
        2, presenter, CommentPresenter::class.java, "onTypingCommentReceived",
        "onTypingCommentReceived(Lkotlin/Unit;Lkotlin/jvm/functions/Function1;)V", 0
    ), Function2<kotlin.Unit, Function1<Any?, kotlin.Unit>, Any?> {
        public override operator fun invoke(
            comment: kotlin.Unit,
            callback: Function1<Any?, kotlin.Unit>
        ) {
            (receiver as CommentPresenter).onTypingCommentReceived(comment, callback)
        }
    }

    /**
     * Bound the same way, forwarding the error and the callback to typingError.
     */
    private class TypingErrorFunction(
        presenter: Any?
    ) : FunctionReferenceImpl(
        2, presenter, CommentPresenter::class.java, "typingError",
        "typingError(Ljava/lang/Throwable;Lkotlin/jvm/functions/Function1;)V", 0
    ), Function2<Throwable, Function1<Any?, kotlin.Unit>, Any?> {
        public override operator fun invoke(error: Throwable, callback: Function1<Any?, kotlin.Unit>) {
            (receiver as CommentPresenter).typingError(error, callback)
        }
    }

    /**
     * A null user gives null and stores nothing. Otherwise, the state comes from the user and the
     * init result's policyForceRegister, is stored on the presenter, and is returned paired with
     * the user.
     */
    private class UserRegistrationMapper(
        private val presenter: CommentPresenter
    ) : (User?, InitArgs?) -> Pair<User, UserRegistrationState>? {
        override fun invoke(
            user: User?,
            policy: InitArgs?
        ): Pair<User, UserRegistrationState>? = user?.let {
            val userPolicyForceRegister = policy?.policyForceRegister
            presenter.getUserRegistrationState(it, userPolicyForceRegister).also {
                presenter.setUserRegistrationState(it)
            }.let { state -> it to state }
        }
    }

    /**
     * Example: (info, true) gives info, while (info, false) and (info, null) both give null.
     */
    private class CommentInfoFilter : (CreateCommentInfo?, Boolean?) -> CreateCommentInfo? {
        override fun invoke(
            info: CreateCommentInfo?,
            isRegistered: Boolean?
        ): CreateCommentInfo? = if (isRegistered != true) null else info

        companion object {
            val INSTANCE = CommentInfoFilter()
        }
    }

    private class CommentInfoObserver(
        private val target: MediatorLiveData<CreateCommentInfo?>
    ) : Function1<CreateCommentInfo?, kotlin.Unit> {
        override fun invoke(value: CreateCommentInfo?) {
            target.value = value
        }
    }

    /**
     * A non-null conversation replaces the info with its extracted title and thumbnail, both null
     * when extractData is missing. A null conversation keeps the info given.
     */
    private class CommentInfoBuilder : (Conversation?, CreateCommentInfo?) -> CreateCommentInfo? {
        override fun invoke(
            conversation: Conversation?,
            info: CreateCommentInfo?
        ) = conversation?.let {
            CreateCommentInfo(
                it.extractData?.title,
                it.extractData?.thumbnailUrl
            )
        } ?: info

        companion object {
            val INSTANCE = CommentInfoBuilder()
        }
    }

    /**
     * Only logs the error type and cause; it returns nothing to the caller.
     */
    private class ConnectionErrorLogger : suspend (ErrorType?, Throwable?) -> kotlin.Unit {
        override suspend operator fun invoke(
            errorType: ErrorType?,
            error: Throwable?
        ) {
            OwLogger.e(
                message = "Failed to get connected networks. Error type: $errorType",
                throwable = error
            )
        }
    }

    private class ArticleSectionObserver(
        private val target: MediatorLiveData<String>
    ) : Function1<ConversationOptions?, kotlin.Unit> {
        override fun invoke(settings: ConversationOptions?) {
            val section = settings?.articleSettings
                ?.additionalSettings
                ?.section

            // let returns Unit here, so the run block applies only when section is null; "default"
            // is the fallback value.
            section?.let {
                target.value = it
            } ?: run { target.value = "default" }
        }
    }

    /**
     * Example: limit 500 and text "hello" give "5/500", and a null text counts as 0. A null limit
     * gives null.
     */
    private class CounterTextFormatter : (Int?, String?) -> String? {
        override fun invoke(
            limit: Int?,
            text: String?
        ) = limit?.let {
            "${if (text != null) text.length else 0}/$limit"
        }

        companion object {
            val INSTANCE = CounterTextFormatter()
        }
    }

    private class OnlineIndicatorObserver(
        private val target: MediatorLiveData<Boolean?>
    ) : Function1<Config, kotlin.Unit> {
        override fun invoke(value: Config) {
            // A missing conversationConfig or flag counts as false; the value is posted, so this
            // may run off the main thread.
            val disabled = value.conversationConfig?.disableOnlineDotIndicator ?: false
            target.postValue(disabled)
        }
    }

    private class MentionsErrorLogger : suspend (ErrorType?, Throwable?) -> kotlin.Unit {

        override suspend operator fun invoke(
            text: ErrorType?,
            cause: Throwable?
        ) {
            // Logs the error type and cause as text.
            OwLogger.e("Fetch mentions failed: $text, $cause")
        }
    }

    /**
     * Example: a user with a config whose mobileSdk allows GIFs gives true. No user, or a config
     * without mobileSdk, gives false.
     */
    private class PostGifEnabledMapper : (Any?, Config?) -> Boolean? {
        override fun invoke(source: Any?, config: Config?): Boolean? {
            val mobileSdk = config?.mobileSdk
            if (mobileSdk != null && source != null) {
                return mobileSdk.isPostGifEnabled
            }
            return false
        }

        companion object {
            val INSTANCE = PostGifEnabledMapper()
        }
    }

    private class ConfigObserver(
        private val target: MediatorLiveData<Boolean?>,
        private val presenter: CommentPresenter
    ) : Function1<Config?, kotlin.Unit> {
        /**
         * The config must be non-null, or the !! throws NullPointerException. It is reposted
         * through applyConfig, and target gets null.
         */
        override fun invoke(value: Config?) {
            presenter.applyConfig(value!!)
            target.postValue(null)
        }
    }

    private class ContentTextMapper : (Content) -> CharSequence {
        /**
         * Content without text maps to "".
         */
        override fun invoke(content: Content) = content.text ?: ""

        companion object {
            val INSTANCE = ContentTextMapper()
        }
    }

    private class LabelsDisabledFilter : (CommentLabelsConfig?, Boolean?) -> Boolean {
        /**
         * True only when a config exists and the value is exactly false; a null value gives false.
         */
        override fun invoke(config: CommentLabelsConfig?, value: Boolean?) =
            config != null && value == false

        companion object {
            val INSTANCE = LabelsDisabledFilter()
        }
    }

    /**
     * Sets the limit only when the counter is switched on. A config that turns it off leaves
     * target's earlier value in place. Example: shouldShowCommentCounter true with limit 500 gives
     * 500.
     */
    private class CommentCounterObserver(
        private val target: MediatorLiveData<Int?>
    ) : Function1<Config, kotlin.Unit> {
        override fun invoke(value: Config) {
            value.mobileSdk?.let {
                if (it.shouldShowCommentCounter) {
                    target.value = it.commentCounterCharactersLimit
                }
            }
        }
    }
}
