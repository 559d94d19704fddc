package app.viewmodel2

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticEventTracker
import app.auth.LoginUseCase
import app.comment.CommentStyle
import app.comment.repository.AuthorizationRepository
import app.config.usecase.ConfigLoadTask
import app.config.usecase.GetConfigUseCase
import app.realtime.AppInfo
import app.res.ConversationOptions
import app.res.SdkManager
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import action.ProfileAction
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.internal.model.LoginStatus
import landaZo.core.domain.model.SdkState
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.sample.ui.ConversationEvent
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import landaZo.core.sample.ui.ViewEvent
import logging.LogTag
import logging.OwLogger
import manager.OwManager
import preferences.SharedPreferencesProvider
import result.ApiResult
import social.FetchPostUseCase
import viewaction.ViewAction

/**
 * Base of the SDK screens' view models. BaseFragment hands it the screen's arguments in
 * initialize(); once the spot's config is loaded, onInitResult() gets it. The remaining members
 * are injected by ViewModelSetters.
 */
abstract class BaseViewModel<ARGS : ConversationArgs>(
    protected val authorizationRepository: AuthorizationRepository
) : ViewModel() {

    lateinit var owManager: OwManager
    lateinit var sdkManager: SdkManager
    lateinit var getConfigUseCase: GetConfigUseCase
    internal lateinit var sendEventUseCase: AnalyticEventTracker
    lateinit var userUseCase: FetchPostUseCase
    lateinit var startLoginUIFlowUseCase: LoginUseCase
    lateinit var resourceProvider: AppInfo
    lateinit var sharedPreferencesProvider: SharedPreferencesProvider
    lateinit var getSdkStateUseCase: ConfigLoadTask
    lateinit var dispatcherProvider: CoroutineDispatcherProvider
    lateinit var applicationContext: Context

    private var arguments: ARGS? = null
    private var config: Config? = null

    // Throws until initialize() has run.
    val args: ARGS
        get() = arguments ?: throw IllegalStateException("Arguments not initialized")

    // The ViewStateHolder state of the screens built on this base: the init args once the config
    // loaded, the error type when it did not.
    private val initArgsState = MutableLiveData<InitArgs>()
    private val configErrorState = MutableLiveData<ErrorType>()
    // Loaded again when the login status changes (a login finished on the SDK's login screen).
    private val userState = MediatorLiveData<User>().apply {
        addSource(authorizationRepository.loginStatusLiveData()) { if (config != null) loadUser() }
    }

    private val viewEvents = MutableSharedFlow<ViewEvent>()
    val sharedFlowView: SharedFlow<ViewEvent> = viewEvents.asSharedFlow()
    // ViewStateHolder's events for the screens that implement it: the latest view event, null
    // before the first.
    val viewEventsState: StateFlow<ViewEvent?> by lazy { sharedFlowView.stateIn(viewModelScope, SharingStarted.Eagerly, null) }

    // Enabled once the spot's config loaded, disabled on an SDK reset.
    val sdkStateLiveDataValue: LiveData<SdkState> by lazy {
        @Suppress("UNCHECKED_CAST")
        (getSdkStateUseCase.createFlow() as kotlinx.coroutines.flow.Flow<SdkState>).asLiveData()
    }

    fun getPostId(): String = args.postId

    // A registered user is one logged in through the host's SSO: the current user as the SDK loaded it.
    fun isUserRegistered(): Boolean = getUserLiveData().value?.registered == true

    fun getConversationOptions(): ConversationOptions = args.conversationOptions

    // The spot's config; throws until the first onInitResult.
    fun getConfig(): Config = config ?: throw IllegalStateException("Config not loaded")

    /**
     * Called by BaseFragment on every view creation; the config is loaded each time, so
     * onInitResult also runs again when the fragment returns from the back stack.
     */
    @Suppress("UNCHECKED_CAST")
    open fun initialize(args: ConversationArgs) {
        arguments = args as ARGS
        launchUseCase(
            { getConfigUseCase.execute(GetConfigUseCase.InParams(args.postId)) },
            onSuccess = { config ->
                this.config = config
                val init = config.init
                val initArgs =
                    InitArgs(
                        config,
                        authorizationRepository.loginStatusLiveData().value ?: LoginStatus.LOGOUT,
                        init?.brandColor?.let { runCatching { Color.parseColor(it) }.getOrNull() },
                        init?.name,
                        init?.policyForceRegister
                    )
                initArgsState.value = initArgs
                onInitResult(initArgs)
                loadUser()
            },
            onError = { errorType, throwable ->
                configErrorState.value = errorType
                OwLogger.error(LogTag.SDK, "Config not loaded ($errorType)", throwable)
            }
        )
    }

    /** The current user, loaded (the stored one, else from the server) once the config is. */
    fun getUserLiveData(): LiveData<User> = userState

    protected fun loadUser() {
        launchUseCase(
            { userUseCase.execute(FetchPostUseCase.FetchPostParams(args.postId, false, true)) },
            onSuccess = { user -> userState.value = user as User }
        )
    }

    open fun getConfigState(): LiveData<InitArgs> = initArgsState

    open fun getLoadingState(): LiveData<InitArgs> = initArgsState

    open fun getErrorState(): LiveData<ErrorType> = configErrorState

    open fun isLoaded(): Boolean = config != null

    /** How users without an image are drawn: by initials when the spot's shared config says so. */
    open fun getNavigator(): CommentStyle? {
        val shared = config?.shared ?: return null
        if (!shared.userImageIsInitials) return null
        return CommentStyle(
            shared.userImageInitialMaxCharacters,
            shared.userImageBackgroundColor,
            null,
            null,
            shared.userImageStaffBorder,
            shared.userImageStaffTextColor,
            shared.userImageStaffBackgroundColor
        )
    }

    open fun onInitResult(initializationArgs: InitArgs) {
    }

    open fun onUiEvent(event: ConversationEvent) {
    }

    /** Releases what the screen holds (subclasses stop their work here); runs when the model is cleared. */
    open fun onRelease() {
    }

    override fun onCleared() {
        onRelease()
        super.onCleared()
    }

    /** Runs the use case; the callbacks run on the main thread. */
    protected fun <R> launchUseCase(
        block: suspend () -> ApiResult<R>,
        onSuccess: (R) -> Unit = {},
        onError: (ErrorType, Throwable) -> Unit = { errorType, throwable ->
            OwLogger.error(LogTag.SDK, "Use case failed ($errorType)", throwable)
        }
    ) = viewModelScope.launch {
        when (val result = block()) {
            is ApiResult.Success -> onSuccess(result.data)
            is ApiResult.Error -> onError(result.errorType, result.exception)
        }
    }

    protected fun navigate(direction: ScreenDirection) {
        sendEvent(ViewEvent.Navigate(NavigationAction.NavigateTo(direction)))
    }

    /** Goes back to the screen of the given fragment class. */
    protected fun navigateToFragment(destination: Class<*>) {
        sendEvent(ViewEvent.Navigate(NavigationAction.NavigateBack(destination)))
    }

    /** Goes back one screen (the host closes when it was the first). */
    protected fun back() {
        sendEvent(ViewEvent.Navigate(NavigationAction.NavigateBack(null)))
    }

    /** Hands the action to the host app, whose screens show the conversation (independent mode). */
    fun sendViewAction(action: ViewAction, source: OWViewSourceType) {
        OwLogger.info(LogTag.SDK, "View action $action from $source")
    }

    /** Hands a publisher profile to the host app, whose own screens show it. */
    fun sendProfileAction(profileAction: ProfileAction, viewSourceType: OWViewSourceType) {
        OwLogger.info(LogTag.SDK, "Profile action $profileAction from $viewSourceType")
    }

    private fun sendEvent(event: ViewEvent) {
        // The screen collects once its view is started; the config can be at hand already inside
        // onViewCreated (onInitResult then runs there), so an event waits for the collector.
        viewModelScope.launch { viewEvents.subscriptionCount.first { it > 0 }; viewEvents.emit(event) }
    }
}
