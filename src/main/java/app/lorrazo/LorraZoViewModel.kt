/*
 * Backs a preview of a conversation: it loads the first page of comments, turns them into LiveData
 * for the view, and routes the view's events to navigation, view actions or login. onInitResult
 * must run first. It reads the config URLs, attaches the comment observer, applies the style and
 * then loads. Each loaded conversation goes from the base's mutable conversation LiveData through
 * userConversationData into updateConversationState and setCommentsList. In independent viewable
 * mode most clicks send view actions through sendViewAction; otherwise they navigate to a
 * ConversationIntent. styleData is shared state: the CTA label, CTA visibility, comments-enabled
 * flag and community mappers all read it.
 */
package app.lorrazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticEventTracker
import token.SingleUseTokenUseCase
import app.comment.ConversationItem
import app.comment.repository.AuthorizationRepository
import app.comment.repository.CommentRepository
import app.crash.Breadcrumb
import app.crash.CrashReporter
import commentmenu.CreateCommentMenuDataUseCase
import app.usecase.GetCommentUseCase
import app.realtime.CommentActionsConfigProvider
import app.realtime.CommentLabelConfigLookup
import app.realtime.StarRatingSummaryItem
import app.realtime.ViewableTimeTracker
import app.realtime.WebViewUrlBuilder
import app.realtime.getLorraZoStyle2
import app.res.ConversationOptions
import app.res.DrawableRes
import app.res.StringRes
import app.spot.mapper.toCommentOrHidden
import app.spot.mapper.toDomainComment
import app.usecase.ActionCommentUseCase
import app.usecase.ActionCommentUseCase2
import app.usecase.ConversationAsyncUseCase
import app.usecase.MuteUserUseCase
import app.usecase.RankCommentUseCase
import app.usecase.ReadConversationUseCase
import app.usecase.RealtimeAvailabilityUseCase
import app.usecase.ReportCommentUseCase
import app.usecase.ReportCommentUseCase2
import app.usecase.SaveCommentUseCase
import app.usecase.SaveThreadPreferenceUseCase
import viewaction.ViewAction.CommentRepliesAction
import viewaction.ViewAction.CreateComment
import viewaction.ViewAction.OpenConversationAction
import viewaction.ViewAction.Independent
import viewaction.ViewAction.ShowMoreAction
import app.viewmodel2.ConversationBaseViewModel
import app.viewmodel2.InitArgs
import appconfig.FeatureFlags
import social.CurrentUserIdUseCase
import social.CurrentUserUseCase
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle
import landaZo.common.api.model.settings.lorrazo.style.isButtonOnlyModeEnabled
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.remote.model.toCommon
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.Logo
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.MobileSdk
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.ScreenDirection

/**
 * Serves as its own view, screen and view model, and passes the constructor's dependencies to
 * ConversationBaseViewModel by position, so their order must match the base constructor. Only
 * conversationObserverWasRemovedUseCase is kept as a field, and onCleared uses it.
 */
class LorraZoViewModel internal constructor(
  private val conversationObserverWasRemovedUseCase: SaveThreadPreferenceUseCase,
  conversationUseCase: ReadConversationUseCase,
  commentRepository: CommentRepository,
  showHiddenRepliesUseCas: ReportCommentUseCase2,
  hideCommentAndRepliesUseCase: SaveCommentUseCase,
  deleteCommentUseCase: ActionCommentUseCase,
  muteCommentUseCase: MuteUserUseCase,
  reportCommentUseCase: ReportCommentUseCase,
  getShareLinkUseCase: ActionCommentUseCase2,
  getUserIdUseCase: CurrentUserIdUseCase,
  getUserSSOKeyUseCase: CurrentUserUseCase,
  singleUseTokenUseCase: SingleUseTokenUseCase,
  rankCommentUseCase: RankCommentUseCase,
  webSDKProvider: WebViewUrlBuilder,
  activateRealtimeUseCase: RealtimeAvailabilityUseCase,
  updateExtractDataUseCase: ConversationAsyncUseCase,
  additionalConfigurationProvider: FeatureFlags,
  commentLabelsService: CommentLabelConfigLookup,
  votingService: CommentActionsConfigProvider,
  createCommentMenuDataUseCase: CreateCommentMenuDataUseCase,
  getCommentByIdUseCase: GetCommentUseCase,
  authorizationRepository: AuthorizationRepository,
) : ConversationView,
  ConversationBaseViewModel(
    commentRepository,
    showHiddenRepliesUseCas,
    hideCommentAndRepliesUseCase,
    conversationUseCase,
    deleteCommentUseCase,
    muteCommentUseCase,
    reportCommentUseCase,
    getShareLinkUseCase,
    getUserIdUseCase,
    getUserSSOKeyUseCase,
    singleUseTokenUseCase,
    rankCommentUseCase,
    webSDKProvider,
    activateRealtimeUseCase,
    updateExtractDataUseCase,
    additionalConfigurationProvider,
    commentLabelsService,
    votingService,
    createCommentMenuDataUseCase,
    getCommentByIdUseCase,
    authorizationRepository,
  ),
  ConversationScreen,
  ConversationViewModel {
  // Both getters return this same instance, so callers of either role share one state.
  override fun getView(): ConversationView = this
  override fun getViewModel(): ConversationViewModel = this

  // These stay null when the config has no mobileSdk, and then the matching open method does
  // nothing.
  private var termsUrl: String? = null
  private var privacyUrl: String? = null
  private var websiteUrl: String? = null

  // Its values come only from setCommentsList, which runs inside the source handler that
  // observeConversation attaches.
  private val commentsData = MediatorLiveData<List<ConversationItem>>()
  private val urlData = MutableLiveData<String>()
  private val ctaVisibilityData = MutableLiveData<Boolean>()
  private val ctaTextData = MutableLiveData<String>()
  private val ctaButtonData = MutableLiveData<LorraZoButtonLabel>()
  private val logoData = MutableLiveData<Logo>()

  // Built on first access, which is the addSource call in observeConversation. It pairs the
  // current user and conversation through UserConversationZipper.
  private val userConversationData by lazy {
    StarRatingSummaryItem(
      getUserLiveData(),
      getConversationLiveData(),
      UserConversationZipper.INSTANCE,
    )
  }

  // Holds null until applyStyle runs in onInitResult. While it is null, commentsEnabledData gives
  // false and both mappers give None.
  private val styleData = MutableLiveData<OWLorraZoStyle?>(null)

  // Example: a conversation with readOnly not set and a Compact style gives true. The same
  // conversation with CtaButtonOnly or CtaWithSummary gives false, and a null conversation always
  // gives false.
  private val commentsEnabledData by lazy {
    StarRatingSummaryItem(
      getConversationLiveData(),
      styleData,
    ) { data: Conversation?, style: OWLorraZoStyle? ->
      if (data == null) {
        false
      } else {
        when (style) {
          is OWLorraZoStyle.Regular,
          is OWLorraZoStyle.Compact,
          is OWLorraZoStyle.Custom,
          -> !isReadOnly(data.readOnly)
          else -> false
        }
      }
    }
  }

  // Written only when a conversation carries a non-empty question, so an empty question later
  // leaves the earlier text in place.
  private val mutableCommunityQuestionText = MutableLiveData<String>()

  // Reports the seconds the preview stayed viewable.
  private val viewableTimeTracker = ViewableTimeTracker { _: Long -> trackEvent(AnalyticEventType.VIEWABLE_TIME) }

  // Unlike the lazy fields, this is built during construction from the local question text and
  // styleData.
  private val communityQuestionData = StarRatingSummaryItem(
    mutableCommunityQuestionText,
    styleData,
    CommunityQuestionMapper.INSTANCE,
  )

  // Reads the base's community guidelines LiveData during construction and maps it with styleData.
  private val communityGuidelinesData = StarRatingSummaryItem(
    getCommunityGuidelinesLiveData(),
    styleData,
    CommunityGuidelinesMapper.INSTANCE,
  )

  // Despite its name, this exposes the title string that updateConversationState picks: the empty
  // title or the normal title.
  override fun getTabLiveData(): LiveData<String> =
    ctaTextData
  override fun getCtaButtonLiveData(): LiveData<LorraZoButtonLabel> =
    ctaButtonData
  override fun getCommunityQuestionLiveData(): LiveData<CommunityQuestionModel> =
    communityQuestionData
  override fun getUrlLiveData(): LiveData<String> =
    urlData
  override fun getLogoLiveData(): LiveData<Logo> =
    logoData
  override fun getCommentLiveData(): LiveData<List<ConversationItem>> =
    commentsData
  // Exposes ctaVisibilityData; a false value means the style shows its own empty state instead of
  // the CTA.
  override fun getEmptyStateLiveData(): LiveData<Boolean> =
    ctaVisibilityData
  override fun getStyleLiveData(): LiveData<OWLorraZoStyle?> =
    styleData
  override fun getCommentsEnabledLiveData(): LiveData<Boolean> =
    commentsEnabledData
  override fun getCommunityGuidelinesStyleLiveData(): LiveData<OWCommunityGuidelinesStyle> =
    communityGuidelinesData

  // The source type is set during construction, so it is in place before onInitResult or any
  // event.
  init {
    viewSourceType = OWViewSourceType.LorraZo
  }

  // super.onInitResult runs first, so later calls find the base initialized. The observer is
  // attached before applySort starts the load. handleConfigLoaded sets styleData before the load,
  // so updateConversationState normally sees the configured style when it picks the CTA.
  override fun onInitResult(initializationArgs: InitArgs) {
    super.onInitResult(initializationArgs)
    val mobileSdk: MobileSdk? = getConfig().mobileSdk

    if (mobileSdk != null) {
      termsUrl = mobileSdk.openWebTermsUrl
      privacyUrl = mobileSdk.openWebPrivacyUrl
      websiteUrl = mobileSdk.openWebWebsiteUrl
    }

    observeConversation()
    activateRealtime()
    handleConfigLoaded(getConversationOptions())
    applySort(getSortOption())
    trackLorraZoStyle(getConversationOptions())
  }

  // Reloads with the loaded conversation's sortBy. If nothing is loaded yet, the sort option is
  // null.
  fun onResume() {
    applyConversationSort()
  }

  // The thread preference is saved through launchUseCase before the base clears itself.
  override fun onCleared() {
    observeConversationRemoval()
    super.onCleared()
  }

  // Every event is recorded as a crash breadcrumb before dispatch, including events that fall to
  // the ignored else branch.
  override fun onEvent(uiEvent: ViewEvent) {
    CrashReporter.INSTANCE.recordBreadcrumb(
      Breadcrumb.UiEventBreadcrumb(
        LorraZoViewModel::class.simpleName,
        uiEvent.toString(),
      ),
    )
    when (uiEvent) {
      is ViewEvent.OnResume -> {
        // onViewResumed also starts the viewable-time reading with the event's visibility.
        onViewResumed(uiEvent)
        activateRealtime()
      }

      is ViewEvent.OnPause -> {
        // Stopping the reading leads the tracker to report through its callback, which tracks
        // VIEWABLE_TIME.
        viewableTimeTracker.stopReading()
        stopRealtime()
      }

      is ViewEvent.OnBlitzViewClicked -> openBlitz()

      is ViewEvent.OnItemAction -> handleCommentAction(uiEvent)

      is ViewEvent.CustomizeView ->
        sdkManager.onCustomViewShown(uiEvent.type, uiEvent.view, uiEvent.isDarkMode)

      is ViewEvent.OnCompactContainerClicked -> {
        // A missing comment stays null here, and onReplyClicked routes without a comment and
        // without a tab.
        onReplyClicked(
          uiEvent.context,
          uiEvent.comment?.toDomainComment(),
          null,
        )
      }

      is ViewEvent.OnCommentMenuActionClosed ->
        trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, uiEvent.commentId)

      is ViewEvent.RedirectToAddComment -> onCreateCommentClicked(uiEvent.context)

      is ViewEvent.OnMyProfileClicked -> {
        // Both the comment and the userId are null, so the owner check below reports the profile
        // as the user's own.
        onProfileClicked(null, null, AnalyticsProfileSourceType.INPUT_VIEW)
      }

      is ViewEvent.OnShowMoreBtnClicked -> onShowMoreCommentsAction(uiEvent.context)
      is ViewEvent.OnTermsClicked -> openTerms()
      is ViewEvent.OnPrivacyClicked -> openPrivacy()
      is ViewEvent.OnOpenWebBrandClicked -> openWebsite()
      is ViewEvent.OnRetryButtonClicked -> applySort(getSortOption())
      is ViewEvent.OnCommunityQuestionsClicked -> openConversation()
      is ViewEvent.OnLoginPromptClicked -> onLoginClicked()

      is ViewEvent.OnViewVisibilityChanged -> {
        // The lambda tracks PRE_CONVERSATION_VIEWED; the tracker decides, from first-time and
        // current visibility, when to call it.
        viewableTimeTracker.trackViewable(uiEvent.isFirstTimeVisible, uiEvent.isVisible) {
          trackEvent(AnalyticEventType.PRE_CONVERSATION_VIEWED)
        }
      }

      is ViewEvent.OnFilterTabClicked -> openFilteredComments(uiEvent.context, uiEvent.selectedTab)
      is ViewEvent.OnNotificationViewClicked -> {
        // The bell click is tracked before the navigation, whatever the result of the navigation.
        trackEvent(AnalyticEventType.BELL_CLICKED)
        onNotificationFeedClicked()
      }

      else -> Unit
    }
  }

  private fun onViewResumed(event: ViewEvent.OnResume) {
    activateRealtime()
    viewableTimeTracker.startReading(event.isVisible)
  }

  // Example: a loaded conversation sorted by newest reloads sorted by newest. With no
  // conversation, applySort receives null.
  private fun applyConversationSort() {
    val data = getConversationLiveData().value
    applySort(data?.sortBy)
  }

  // Outside independent mode, a click on the community question does nothing.
  private fun openConversation() {
    val isIndependent = getConversationOptions().viewableMode.isIndependent()
    if (isIndependent) {
      sendViewAction(OpenConversationAction, OWViewSourceType.LorraZo)
    }
  }

  // Each click assigns the URL again, so LiveData notifies observers even when the URL is
  // unchanged.
  private fun openTerms() {
    termsUrl?.let {
      urlData.value = it
    }
  }

  private fun openPrivacy() {
    privacyUrl?.let {
      urlData.value = it
    }
  }

  private fun openWebsite() {
    websiteUrl?.let {
      urlData.value = it
    }
  }

  private fun onShowMoreCommentsAction(context: Context) {
    trackEvent(AnalyticEventType.SHOW_MORE_COMMENTS)
    onShowMoreComments(context)
  }

  // Always navigates with the LOGIN action type, in independent mode as well.
  private fun onLoginClicked() {
    trackEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED)
    navigate(
      ScreenDirection.ConversationIntent(
        ConversationArguments(
          postId = getPostId(),
          conversationOptions = getConversationOptions(),
          userActionType = UserActionEventType.LOGIN,
        ),
      ),
    )
  }

  // totalMessageCount is null when no conversation has loaded yet.
  private fun openBlitz() {
    val data = getConversationLiveData().value
    navigate(
      ScreenDirection.ConversationIntent(
        ConversationArguments(
          postId = getPostId(),
          conversationOptions = getConversationOptions(),
          userActionType = UserActionEventType.OPEN_BLITZ,
          totalMessageCount = data?.messagesCount,
        ),
      ),
    )
  }

  // Returns whatever sendViewAction returns; its only caller, onReplyClicked, ignores the result.
  private fun openCommentReplies(comment: Comment?): Any {
    val data = getConversationLiveData().value
    return sendViewAction(
      CommentRepliesAction(data?.messagesCount, comment?.id),
      OWViewSourceType.LorraZo,
    )
  }

  // The registration state is read at click time and passed along with the intent.
  private fun onNotificationFeedClicked() {
    navigate(
      ScreenDirection.ConversationIntent(
        ConversationArguments(
          postId = getPostId(),
          conversationOptions = getConversationOptions(),
          userActionType = UserActionEventType.NOTIFICATION_FEED,
          isRegistered = isUserRegistered(),
        ),
      ),
    )
  }

  private fun onProfileClicked(
    comment: Comment?,
    userId: String?,
    type: AnalyticsProfileSourceType,
  ) {
    // The tracked owner flag is true when checkIsOwner reports ownership or when there is no
    // userId.
    checkIsOwner(userId) {
      trackProfileClickedEvent(
        userId,
        it || userId == null,
        type,
      )
    }

    if (getConversationOptions().viewableMode.isIndependent()) {
      // In independent mode, with neither a userId nor a current user, this returns without
      // sending an action. The owner check above has already run by then.
      val id = userId ?: getUserLiveData().value?.id ?: return
      // The id is the clicked userId, or the current user's id when the userId is null.
      sendViewAction(Independent(id), OWViewSourceType.LorraZo)
    } else {
      // This branch navigates even when userId is null, and passes the comment and the userId as
      // given.
      navigate(
        ScreenDirection.ConversationIntent(
          ConversationArguments(
            postId = getPostId(),
            conversationOptions = getConversationOptions(),
            userActionType = UserActionEventType.OPEN_PROFILE,
            comment = comment,
            profileUserId = userId,
          ),
        ),
      )
    }
  }

  private fun onReplyClicked(
    context: Context,
    comment: Comment?,
    selectedTab: Tab.ConversationFilter?,
  ) {
    // A login required on every interaction sends the user to login instead of any navigation.
    if (!shouldStartLoginFlowOnEveryInteraction()) {
      // Independent mode sends a replies action with the message count and the comment id; either
      // value may be null.
      if (getConversationOptions().viewableMode.isIndependent()) {
        openCommentReplies(comment)
      } else {
        // The explicit super call goes to the base navigation with the comment and the filter tab,
        // either of which may be null.
        super.navigateToConversationScreen(comment, selectedTab)
      }
    } else {
      startLoginFlow(context)
    }
  }

  // The click is tracked before any routing. The check here is shouldStartLoginFlow, not the
  // every-interaction check that replies use, and it comes before the mode check.
  private fun onCreateCommentClicked(context: Context) {
    trackEvent(AnalyticEventType.CREATE_COMMENT_CTA_CLICKED)

    when {
      shouldStartLoginFlow() -> {
        startLoginFlow(context)
      }

      // The create-comment info is converted with toCommon for the view action; the navigation
      // branch passes it unconverted.
      getConversationOptions().viewableMode.isIndependent() -> {
        sendViewAction(
          CreateComment(createCommentInfo().toCommon()),
          OWViewSourceType.LorraZo,
        )
      }

      else -> {
        navigate(
          ScreenDirection.ConversationIntent(
            ConversationArguments(
              postId = getPostId(),
              conversationOptions = getConversationOptions(),
              userActionType = UserActionEventType.ADD_COMMENT,
              createCommentInfo = createCommentInfo(),
            ),
          ),
        )
      }
    }
  }

  // Tracking is done by onShowMoreCommentsAction; this method only routes.
  private fun onShowMoreComments(context: Context) {
    when {
      // The required login takes precedence over the mode check, as it does in onReplyClicked.
      shouldStartLoginFlowOnEveryInteraction() -> startLoginFlow(context)
      // The fallback calls onReplyClicked with no comment and no tab. Its own login check repeats
      // the check above, which has already failed.
      getConversationOptions().viewableMode.isIndependent() -> sendViewAction(ShowMoreAction, OWViewSourceType.LorraZo)
      else -> onReplyClicked(context, null, null)
    }
  }

  // The article is set only when the settings provide a local article, and extraction runs only
  // when that article has a URL. The style and the logo are applied in every case.
  private fun handleConfigLoaded(config: ConversationOptions) {
    config.articleSettings?.getLocalArticle()?.also { article ->
      setArticle(article)
      article.url?.also { url ->
        updateExtractData(url)
      }
    }

    applyStyle(config)
    updateLogo()
  }

  // The logo drawable and its content description come from resources on each call.
  private fun updateLogo() {
    logoData.value = Logo(
      resourceProvider.getDrawable(DrawableRes.logo),
      resourceProvider.getString2(StringRes.logoContentDescription),
    )
  }

  // Same route as a reply click, with no comment and with the chosen filter tab.
  private fun openFilteredComments(
    context: Context,
    selectedTab: Tab.ConversationFilter,
  ) {
    onReplyClicked(
      context,
      null,
      selectedTab,
    )
  }

  private fun applySort(sort: OWConversationSortOption?) {
    loadSortedComments(sort)
  }

  // Requests 16 items at root level (isThread false, no parentId) and marks new messages. The tab
  // type and the star-rating flag come from the base. setCommentsList later cuts the list to the
  // style's numberOfComments: with 2 configured, 16 loaded comments show at most 2 after
  // filtering.
  private fun loadSortedComments(
    sortOption: OWConversationSortOption?,
  ) = getConversation(
    ReadConversationUseCase.InParams(
      postId = getPostId(),
      needMarkNewMessages = true,
      sortOption = sortOption,
      count = 16,
      isThread = false,
      parentId = null,
      selectedTabType = getSelectedTab().type,
      withStarRating = isStarRatingEnabled(),
    ),
  ) {
    // Writing the conversation here is what feeds userConversationData and, through it, the
    // comment observer.
    getMutableConversationLiveData().value = it.conversation
  }

  private fun applyStyle(config: ConversationOptions) {
    // Setting the style triggers recomputation in commentsEnabledData and the community mappers,
    // which depend on styleData.
    styleData.value = config.getLorraZoStyle2()
  }

  private fun observeConversation() {
    // Removing the source first lets this method run more than once. MediatorLiveData.addSource
    // throws when the same source is added again with a different observer.
    commentsData.removeSource(userConversationData)
    commentsData.addSource(userConversationData) { pair ->
      val user = pair?.first
      // An emission with no conversation is skipped. The user may still be null.
      val conversation = pair?.second ?: return@addSource
      updateConversationState(conversation)
      // In button-only mode the user id is read from the current user LiveData instead of the
      // pair. The list is built the same way in both branches.
      if (!getConversationOptions().getLorraZoStyle2().isButtonOnlyModeEnabled()) {
        val comments = conversation.commentsIds.mapNotNull { conversation.commentsMapper[it] }
        setCommentsList(comments, user?.id)
      } else {
        val comments = conversation.commentsIds.mapNotNull { conversation.commentsMapper[it] }
        setCommentsList(comments, getUserLiveData().value?.id)
      }
    }
  }

  private fun observeConversationRemoval() {
    // Saves the thread preference for this post id with false.
    launchUseCase(block = {
      conversationObserverWasRemovedUseCase.execute(
        SaveThreadPreferenceUseCase.InParams(
          getPostId(),
          false,
        ),
      )
    })
  }

  // Example: 0 messages, Regular style and not read-only give the empty title, the
  // emptyConversationCta label and visibility false. 5 messages with CtaButtonOnly give the normal
  // title, commentsCountCta with 5, and visibility true.
  private fun updateConversationState(data: Conversation) {
    // A null or empty question leaves the earlier text unchanged.
    data.communityQuestion.takeIf { !it.isNullOrEmpty() }?.also {
      mutableCommunityQuestionText.value = it
    }

    // Only a count of exactly 0 counts as empty.
    val isZeroComments = data.messagesCount == 0
    setReadOnlyMode(data.readOnly, isZeroComments)

    var cta: LorraZoButtonLabel? = if (isZeroComments) {
      LorraZoButtonLabel(StringRes.emptyConversationCta, null)
    } else {
      null
    }

    ctaTextData.value =
      resourceProvider.getString2(if (isZeroComments) StringRes.emptyConversationTitle else StringRes.conversationTitle)

    // Each style branch sets its label only when cta is still null, so the empty-conversation
    // label always takes precedence. A null or Compact style keeps cta null for a non-empty
    // conversation.
    when (styleData.value) {
      is OWLorraZoStyle.Regular,
      is OWLorraZoStyle.Custom,
      -> cta = cta ?: LorraZoButtonLabel(StringRes.showCommentsCta, null)

      is OWLorraZoStyle.CtaButtonOnly ->
        cta = cta ?: LorraZoButtonLabel(StringRes.commentsCountCta, data.messagesCount)

      is OWLorraZoStyle.CtaWithSummary ->
        cta = cta ?: LorraZoButtonLabel(StringRes.summaryCta, null)

      else -> Unit
    }

    // Hidden for an empty conversation in styles that show their own empty state
    ctaVisibilityData.value = when {
      // Read-only and empty: four styles hide the CTA, and any other style, including a null
      // style, shows it.
      isReadOnly(data.readOnly) && isZeroComments -> {
        when (styleData.value) {
          is OWLorraZoStyle.CtaWithSummary -> false
          is OWLorraZoStyle.CtaButtonOnly -> false
          is OWLorraZoStyle.Regular -> false
          is OWLorraZoStyle.Custom -> false
          else -> true
        }
      }

      // Empty but not read-only: only Regular and Custom hide the CTA.
      isZeroComments -> when (styleData.value) {
        is OWLorraZoStyle.Regular -> false
        is OWLorraZoStyle.Custom -> false
        else -> true
      }

      else -> true
    }

    // When no label was chosen, ctaButtonData keeps its earlier value.
    cta?.also {
      ctaButtonData.value = it
    }
  }

  // Keeps displayable root comments, drops other users' comments that have a moderation status,
  // and drops muted comments with no replies. Muted comments that have replies stay. Example: with
  // numberOfComments 3, five kept comments become the first three. Null items give an empty list.
  private fun setCommentsList(items: List<Comment>?, userId: String?) {
    commentsData.value = items?.filter { comment ->
      comment.isRootComment() &&
        comment.isDisplayableType &&
        !comment.isNotOwnCommentWithModerationStatus(userId) &&
        !(comment.isMuted() && comment.repliesCount == 0)
    }
      ?.take(getConversationOptions().getLorraZoStyle2().numberOfComments)
      ?.map { comment ->
        comment.apply { setCommentMenuData(this) }.toCommentOrHidden(true)
      }
      ?: listOf()
  }

  // Six content types count as displayable; setCommentsList drops any other type.
  private val Comment.isDisplayableType: Boolean
    get() {
      return when (commentContentType) {
        CommentContentType.TEXT,
        CommentContentType.TEXT_AND_IMAGE,
        CommentContentType.TEXT_AND_ANIMATION,
        CommentContentType.ANIMATION,
        CommentContentType.TEXT_AND_LINK_PREVIEW,
        CommentContentType.IMAGE,
        -> true

        else -> false
      }
    }

  private fun handleCommentAction(event: ViewEvent.OnItemAction) {
    // The base handles every action first. This method then adds routing only for
    // NAVIGATE_TO_COMMENT.
    super.onItemAction(event.context, event.itemAction, event.themeParams)
    when (event.itemAction.itemActionType) {
      ItemActionType.NAVIGATE_TO_COMMENT -> {
        // The action must carry a ConversationItem.CommentItem; any other item type makes this
        // cast throw ClassCastException.
        val commentItem = event.itemAction.conversationItem as ConversationItem.CommentItem
        onReplyClicked(event.context, commentItem.toDomainComment(), null)
      }

      else -> Unit
    }
  }

  private fun trackLorraZoStyle(config: ConversationOptions) {
    // The style is read before the launch, so the event reports the configuration as it was at
    // init time.
    val style = config.getLorraZoStyle2()
    launchUseCase(block = {
      sendEventUseCase.execute(
        AnalyticEventTracker.InParams(
          eventType = AnalyticEventType.CONFIGURED_PRE_CONVERSATION_STYLE,
          postId = getPostId(),
          componentName = AnalyticSourceType.PRE_CONVERSATION,
          style = style.toString().lowercase(),
          numberOfComments = style.numberOfComments,
          communityGuidelinesStyle = style.communityGuidelinesStyle.toString().lowercase(),
          communityQuestionsStyle = style.communityQuestionStyle.toString().lowercase(),
        ),
      )
    })
  }
}

/**
 * Pairs the current user and conversation so one source handler sees both. A private constructor
 * and the shared INSTANCE give one instance for all uses.
 */
private class UserConversationZipper private constructor() :
  (User?, Conversation?) -> Pair<User?, Conversation?> {

  override fun invoke(
    user: User?,
    conversation: Conversation?,
  ): Pair<User?, Conversation?> = user to conversation

  companion object {
    val INSTANCE = UserConversationZipper()
  }
}

/**
 * Example: a question with a Regular style gives that style's communityQuestionStyle. A null or
 * empty question, or a null style, gives None. The question text is passed through unchanged.
 */
private class CommunityQuestionMapper private constructor() :
  (String?, OWLorraZoStyle?) -> CommunityQuestionModel {

  override fun invoke(
    communityQuestion: String?,
    style: OWLorraZoStyle?,
  ): CommunityQuestionModel =
    CommunityQuestionModel(
      communityQuestion,
      communityQuestion.takeIf { !communityQuestion.isNullOrEmpty() } // hide for empty community question
        ?.let { style?.communityQuestionStyle } ?: OWCommunityQuestionsStyle.None,
    )

  companion object {
    val INSTANCE = CommunityQuestionMapper()
  }
}

/**
 * Gives the style's guidelines style only when the guidelines text is non-empty and a style is
 * set; otherwise it gives None.
 */
private class CommunityGuidelinesMapper private constructor() :
  (String?, OWLorraZoStyle?) -> OWCommunityGuidelinesStyle {

  override fun invoke(
    communityGuidelines: String?,
    style: OWLorraZoStyle?,
  ): OWCommunityGuidelinesStyle =
    communityGuidelines.takeIf { !communityGuidelines.isNullOrEmpty() } // hide for empty community guidelines
      ?.let { style?.communityGuidelinesStyle } ?: OWCommunityGuidelinesStyle.None

  companion object {
    val INSTANCE = CommunityGuidelinesMapper()
  }
}
