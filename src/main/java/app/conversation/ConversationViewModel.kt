/*
 * Drives a conversation screen. On init it sets the article, the selected filter tab and its sort
 * options, requests the first page, builds a ConversationPaginator, and subscribes to the
 * repository's thread LiveData through a MediatorLiveData that turns each Conversation into one
 * flat list of header rows, an optional star-rating summary, and comments with replies. UI events
 * enter through onUiEvent and are routed to navigation, analytics, sorting, tab switching or
 * paging. Loading and error states leave through one-slot SharedFlows that the paginator's
 * listener feeds. Sort choices are stored per tab in sortByMapper and mirrored into
 * _selectedSortBy. onInitResult must run first, because it creates the lateinit paginator that the
 * paging, refresh and error paths use.
 */
package app.conversation

import app.conversation.action.ItemAction
import app.analytics.AnalyticEventTracker
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.viewmodel2.ConversationBaseViewModel
import app.viewmodel2.InitArgs
import commentmenu.CreateCommentMenuDataUseCase
import app.usecase.GetCommentUseCase
import token.SingleUseTokenUseCase
import app.realtime.BrandColorParser
import appconfig.FeatureFlags
import app.comment.ui.CommentCreationArguments as CommentCreationArgs
import events.NewCommentsBus
import app.comment.ConversationItem
import java.util.Locale
import kotlinx.coroutines.delay
import db.LiveIndicatorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.asFlow
import landaZo.common.internal.model.LoginStatus
import landaZo.core.domain.model.RealtimeData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.OwLogger
import app.spot.mapper.ModelMappersKt
import app.notifications.NotificationFeedFragment
import app.res.ConversationOptions
import pagination.PaginationEvent as PagingEvent
import pagination.PaginationEventListener as PagingListener
import reportreason.ReportReasonSubmitArguments
import reportscreen.ReportScreenState
import app.comment.repository.AuthorizationRepository
import app.comment.repository.CommentRepository
import viewaction.ViewAction as IndependentRoute
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.remote.model.toCommon
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.TextMinimizedState
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.model.getCommunityGuidelinesHtmlString
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.presentation.navigation.args.toCommentCreationArgs
import landaZo.core.sample.ui.ScreenDirection
import config.ThemeConfig
import app.commentthread.CommentThreadFragment
import app.crash.Breadcrumb
import app.crash.CrashReporter
import app.realtime.ThemeColorApplier
import app.usecase.RealtimeAvailabilityUseCase
import app.usecase.DeleteCommentsUseCase
import app.usecase.ReadConversationUseCase
import app.usecase.ActionCommentUseCase
import app.usecase.ActionCommentUseCase2
import app.usecase.SaveCommentUseCase
import app.usecase.MuteUserUseCase
import app.usecase.RankCommentUseCase
import app.usecase.ReportCommentUseCase
import app.usecase.ReportCommentUseCase2
import app.usecase.ConversationAsyncUseCase
import social.CurrentUserIdUseCase
import social.CurrentUserUseCase
import app.realtime.CommentLabelConfigLookup
import app.realtime.ConversationPaginator
import app.realtime.CommentActionsConfigProvider
import app.realtime.WebViewUrlBuilder
import app.realtime.ThemeUrls
import app.realtime.getLocalArticle
import app.realtime.commentCreationStyle2
import app.realtime.getConversationStyle2

/**
 * The object is both the inputs and outputs side of the screen. Every constructor dependency
 * except addNewMessagesUseCase is handed to ConversationBaseViewModel, in the base's own parameter
 * order with authorizationRepository last. addNewMessagesUseCase is kept here and is used only by
 * openBlitz.
 */
class ConversationViewModel internal constructor(
  private val addNewMessagesUseCase: DeleteCommentsUseCase,
  authorizationRepository: AuthorizationRepository,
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
) : ConversationBaseViewModel(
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
), ConversationOutputs,
  ConversationInputs,
  ConversationViewModeling {

  // Set from conversation.hasNext in updateConversation, and loadMore asks for the next page only
  // while it is true. It is null until the first conversation arrives, so scroll-end events before
  // that do nothing.
  override var scrollToTop: Boolean? = null

  // Assigned only in setUpPaginator, which initConversation calls once. forceRefreshConversation,
  // restartPaging, loadMore, updateConversation and the two error callbacks all read it, so any of
  // them running before onInitResult throws UninitializedPropertyAccessException.
  private lateinit var conversationPaginator: ConversationPaginator

  // The comment whose position the list should jump to. scrollToCommentIfNeeded clears it once its
  // id is found in totalCommentIds, and redirectToEdit also reads it.
  private var scrollToCommentId: Comment? = null
  // Makes initConversation a one-shot call, so a second onInitResult neither re-requests the first
  // page nor replaces the paginator.
  private var isInitialized = false
  // Makes the launch-time user action in handleUserAction run once for the life of this ViewModel,
  // even if init results arrive again.
  private var isOpenedUserAction = false
  // Ids that already have a NewCommentsBus collector. Set.add returns false for a duplicate id,
  // which is how observeNewComments avoids starting a second collector.
  private val observedConversationIds = mutableSetOf<String>()
  // Cached header rows. While the conversation is still null, subscribeToConversation shows them
  // above the loading placeholders, so a header already seen stays visible during a reload.
  private var communityQuestionItem: ConversationItem.CommunityQuestionItem? = null
  private var communityGuidelinesItem: ConversationItem.CommunityGuidelinesItem? = null

  // Self references returned by inputs() and outputs(), so callers reach this same instance
  // through either interface.
  private val homeUI: ConversationInputs = this
  private val homeObserver: ConversationOutputs = this

  // Carries the list index to scroll to, not a message count. With no replay and one extra slot,
  // tryEmit never suspends; a value emitted while nothing collects is dropped.
  private val _messagesCount = MutableSharedFlow<Int>(extraBufferCapacity = 1)
  // Total message count for the screen, posted by updateConversation and clamped so it is never
  // below 0.
  private val _conversationModel = MutableLiveData<Int>()
  // Emits DEFAULT_TAB when observeNewComments sees a new root comment while another tab is
  // selected.
  private val _homeTabChanged = MutableSharedFlow<Tab.ConversationFilter>(extraBufferCapacity = 1)
  // The single fetch entry point. It is passed to the paginator as its loader and called directly
  // by requestHomeConversation and loadMoreReplies. A request with no sortOption is filled with
  // the current sort from convertOWSortOptionToAPISortBy before getConversation runs.
  private val _requestUpdate: (ReadConversationUseCase.InParams) -> Unit = { params ->
    getConversation(
      params.copy(sortOption = params.sortOption ?: convertOWSortOptionToAPISortBy()),
    ) {
      // Only a next-page request (an offset past the first page) sends LOAD_MORE_COMMENTS.
      if (params.offset != 0 && params.parentId == null) {
        triggerLoadMoreAnalyticEvent(params.offset)
      }
    }
  }

  // The list the screen renders. subscribeToConversation replaces it on each repository emission,
  // and addReplyPlaceholders rewrites a copy of it in place.
  private val _pagingDataTabChanged = MediatorLiveData<List<ConversationItem>>()

  // A pair of the sort options offered for the current tab and the option currently selected;
  // either part may be null.
  private val _selectedSortBy =
    MutableLiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>>()
  // Remembers the chosen sort for each tab id, so switching back to a tab restores its previous
  // sort.
  private val sortByMapper = LinkedHashMap<String, OWConversationSortOption?>()
  // Ids of the flattened comment items in display order; scrollToCommentIfNeeded looks the target
  // id up here to get its index.
  private var totalCommentIds: List<String> = emptyList()

  // Number of loading placeholders shown while the conversation is not loaded yet
  private val MESSAGES_PER_PAGE = 3

  // Initial-load flag. initConversation emits true, Loading events from the paginator forward
  // their isLoading value, and Empty or ErrorShown emit false.
  private var _firstItem = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
  private val firstItem: SharedFlow<Boolean> = _firstItem.asSharedFlow()

  // Next-page loading flag, fed only by the paginator's PagingStarted events.
  private var _lastItem = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
  private val lastItem: SharedFlow<Boolean> = _lastItem.asSharedFlow()

  // Error type of a failed fetch, emitted from the paginator's ErrorShown event together with a
  // false firstItem.
  private var _loadingMoreMessages = MutableSharedFlow<ConversationErrorType>(extraBufferCapacity = 1)
  private val loadingMoreMessages: SharedFlow<ConversationErrorType> = _loadingMoreMessages.asSharedFlow()

  // Receives the placeholder list built while the conversation is still null: cached headers, the
  // optional rating summary and MESSAGES_PER_PAGE loading rows.
  private var _canShowWarningDialog = MutableSharedFlow<List<ConversationItem>>(extraBufferCapacity = 1)
  private val canShowWarningDialog: SharedFlow<List<ConversationItem>> = _canShowWarningDialog.asSharedFlow()

  // Resolves each comment's parentId to the comment object in the same map. When the parent id is
  // absent from commentsMapper, or parentId is null, parent is set to null. Example: a reply with
  // parentId "a", where "a" is present, gets parent = comments["a"].
  private fun linkCommentParents(conversation: Conversation) {
    for (key in conversation.commentsMapper.keys) {
      val comment = conversation.commentsMapper[key] ?: continue
      val parentId = comment.parentId
      comment.parent = if (parentId != null) conversation.commentsMapper[parentId] else null
    }
  }

  // Opens the report-reasons screen in CommentReport state. A missing reportReasonsInfo turns both
  // the message id and the parent id into empty strings.
  private fun handleReportReasonsOpenedUserAction(arguments: ConversationArguments) {
    val contentReportArguments =
      ReportReasonSubmitArguments(
        arguments.postId,
        arguments.conversationOptions,
        ReportScreenState.CommentReport,
        arguments.reportReasonsInfo?.messageId.orEmpty(),
        arguments.reportReasonsInfo?.parentId.orEmpty(),
        false,
      )
    navigate(ScreenDirection.ReportReasonSubmit(contentReportArguments))
  }

  // Opens the floating comment editor for this post. Its only caller passes ADD_COMMENT with no
  // reply or edit info.
  private fun openFloatingCommentCreation(
    userAction: UserActionEventType,
    replyCommentInfo: ReplyCommentInfo? = null,
    editCommentInfo: EditCommentInfo? = null,
  ) {
    navigate(
      ScreenDirection.FloatingCommentCreation(
        CommentCreationArgs(
          getPostId(),
          getConversationOptions(),
          userAction, null,
          replyCommentInfo,
          editCommentInfo, false,
        ),
      ),
    )
  }

  // Returns null and navigates nowhere when the launch arguments carry no comment.
  private fun handleOpenSelteTorAction(arguments: ConversationArguments): Unit? =
    arguments.comment?.let { comment ->
      navigateToSelteTor(comment)
    }

  // Without a commentId in the arguments, no thread screen is opened.
  private fun handleOpenCommentThreadClickedAction(arguments: ConversationArguments) {
    val commentId = arguments.commentId ?: return
    navigate(
      ScreenDirection.CommentThread(
        CommentThreadFragment.Arguments(getPostId(), getConversationOptions(), commentId, false),
      ),
    )
  }

  // Fetches the comment by post id and messageId, then opens the editor. A result that is not a
  // Comment is ignored, and nothing happens when editCommentInfo is absent.
  private fun handleEditCommentUserAction(
    context: Context,
    arguments: ConversationArguments,
  ) {
    val editCommentInfo = arguments.editCommentInfo ?: return
    launchUseCase(
      { getCommentByIdUseCase.execute(GetCommentUseCase.GetCommentParams(getPostId(), editCommentInfo.messageId)) },
      onSuccess = { comment -> (comment as? Comment)?.let { editComment(context, it) } },
    )
  }

  // With no comment in the arguments it opens the current user's own profile. Otherwise
  // checkIsOwner decides whether profileUserId belongs to the current user before the user's
  // profile opens, passing the comment author's ssoPrimaryKey.
  private fun handleOpenProfileUserAction(
    context: Context,
    arguments: ConversationArguments,
  ) {
    if (arguments.comment == null) {
      openMyProfile(context, ThemeColorApplier.getThemeConfig(owManager))
    } else {
      checkIsOwner(arguments.profileUserId) { isCurrentUser ->
        openUserProfile(
          context,
          arguments.profileUserId,
          arguments.comment.commentUser?.ssoPrimaryKey,
          isCurrentUser,
          ThemeColorApplier.getThemeConfig(owManager),
        )
      }
    }
  }

  private fun handleReplyCommentUserAction(
    context: Context,
    arguments: ConversationArguments,
  ) {
    arguments.replyCommentInfo?.let {
      onReply(context, it)
    }
  }

  // The paginator restarts from the first page (default params).
  private fun forceRefreshConversation() {
    ConversationPaginator.`refresh$default`(conversationPaginator, null, 1, null)
  }

  // Restarts paging with explicit parameters; updateSortingIfNeed uses it to reload from offset 0
  // with a new sort.
  private fun restartPaging(params: ReadConversationUseCase.InParams) {
    conversationPaginator.refresh(params)
  }

  // A null sortBy falls back to the first option the tab offers. The result is saved for the
  // current tab id and published with the options. Example: sortBy null with options [A, B] stores
  // and selects A.
  private fun updateSortStateBus(sortBy: OWConversationSortOption?) {
    val option = sortBy ?: currentSortOptions()?.firstOrNull()
    sortByMapper[getSelectedTab().id] = option
    _selectedSortBy.value = currentSortOptions() to option
  }

  // Publishes the new option list but keeps the currently selected sort as the second part.
  // Because convertOWSortOptionToAPISortBy reads that published value first, the previous
  // selection stays until updateSortStateBus replaces it.
  private fun updateSortOptions(sortOptions: List<OWConversationSortOption>?) {
    _selectedSortBy.value = sortOptions to convertOWSortOptionToAPISortBy()
  }

  // Translates paginator events into the firstItem, lastItem and loadingMoreMessages flows; every
  // other event type is ignored.
  private fun setUpPaginator() {
    val listener =
      object : PagingListener {
        override fun onEvent(event: PagingEvent) {
          when (event) {
            is PagingEvent.ErrorShown -> {
              _firstItem.tryEmit(false)
              _loadingMoreMessages.tryEmit(event.errorType)
            }
            is PagingEvent.Empty -> _firstItem.tryEmit(false)
            is PagingEvent.Loading -> _firstItem.tryEmit(event.isLoading)
            is PagingEvent.PagingStarted -> _lastItem.tryEmit(event.isLoading)
            else -> Unit
          }
        }
      }
    // The paginator loads through _requestUpdate, so page requests also get the sort fallback and
    // the load-more analytics.
    conversationPaginator = ConversationPaginator(_requestUpdate, listener, getPostId(), isStarRatingEnabled())
  }

  // Attaches the repository's thread LiveData for the given key to the mediator. Each emission
  // rebuilds the whole list: a placeholder list while the conversation is null, otherwise headers
  // followed by the flattened comments.
  private fun subscribeToConversation(conversationKey: String) {
    observeNewComments(sharedPreferencesProvider.getSpotId(conversationKey))
    val source = commentRepository.getThreadLiveData(conversationKey, false)
    val mediator = _pagingDataTabChanged
    // MediatorLiveData.addSource throws IllegalArgumentException when the same source is already
    // attached with a different observer, and each call here builds a new observer lambda, so the
    // source is removed first.
    mediator.removeSource(source)
    mediator.addSource(source) { conversation ->
      val items = ArrayList<ConversationItem>()
      // The raw conversation, including null, is posted to the base LiveData before any items are
      // built, so isConversationEnded and other base observers see every emission.
      getMutableConversationLiveData().postValue(conversation)
      if (conversation == null) {
        // Not loaded yet: show the known header items followed by loading placeholders
        communityQuestionItem?.let { items.add(it) }
        communityGuidelinesItem?.let { items.add(it) }
        if (isStarRatingEnabled()) {
          items.add(ConversationItem.SocialReviewsSummaryItem.INSTANCE)
        }
        // Example: with both headers cached and star rating on, the placeholder list is 1 + 1 + 1
        // + 3 = 6 rows.
        items.addAll(List(MESSAGES_PER_PAGE) { ConversationItem.LoadingItem(null) })
        // emit suspends, so the placeholder list is sent from a coroutine, and the observer
        // returns without touching the mediator.
        viewModelScope.launch {
          _canShowWarningDialog.emit(items)
        }
        return@addSource
      }
      updateSortStateBus(conversation.sortBy)
      observeNewComments(conversation.conversationId)
      updateConversation(conversation)
      val commentsIds = conversation.commentsIds.toList()
      val commentsMapper = conversation.commentsMapper.toMap()
      val commentItems =
        commentsIds.mapNotNull { id ->
          commentsMapper[id]?.let { comment ->
            val state = textMinimizedStates[id]
            // A comment with no stored minimized state starts minimized; only an explicit
            // Minimized state keeps it minimized.
            comment.isTextMinimized = state?.let { it == TextMinimizedState.Minimized } ?: true
            setCommentMenuData(comment)
            ModelMappersKt.toCommentOrHidden(comment, false)
          }
        }
      ReplyGrouper.INSTANCE.updateReplyCounts(commentItems)
      val flattenedItems = ReplyGrouper.INSTANCE.expandLowestLevel(commentItems)
      // Recomputed before scrollToCommentIfNeeded runs, so a pending scroll target is searched in
      // the new list.
      totalCommentIds = flattenedItems.map { it.id }
      scrollToCommentIfNeeded()
      // Header rows are collected in items and placed before the comments by items +
      // flattenedItems at the end, even though they are added after the comments are mapped.
      addCommunityQuestion(conversation, items)
      getConfig().conversationConfig?.let { conversationConfig ->
        addCommunityGuidelines(items, conversationConfig)
        setConversationConfig(conversationConfig)
      }
      if (isStarRatingEnabled()) {
        items.add(ConversationItem.SocialReviewsSummaryItem.INSTANCE)
      }
      mediator.postValue(items + flattenedItems)
      // The second argument is true only when the conversation reports zero messages.
      setReadOnlyMode(conversation.readOnly, conversation.messagesCount == 0)
    }
  }

  // Saves the new sort for the current tab, publishes it, and reloads the first page of 16
  // comments with data extraction on.
  private fun updateSortingIfNeed(sortBy: OWConversationSortOption) {
    sortByMapper[getSelectedTab().id] = sortBy
    updateSortStateBus(sortBy)
    restartPaging(
      ReadConversationUseCase.InParams(
        postId = getPostId(),
        offset = 0,
        extractData = true,
        sortOption = sortBy,
        count = 16,
        isThread = false,
        selectedTabType = getSelectedTab().type,
        withStarRating = isStarRatingEnabled(),
      ),
    )
  }

  // Sends two configuration events, one for the conversation style and one for the initial sort.
  // Values are lowercased with Locale.ROOT so the strings do not vary with the device language,
  // and spacing is reported by its class's simple name.
  private fun trackConfiguredStyles(options: ConversationOptions) {
    val style = options.getConversationStyle2()
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.CONFIGURED_FULL_CONVERSATION_STYLE).copy(
        style = style.toString().lowercase(Locale.ROOT),
        communityGuidelinesStyle = style.communityGuidelinesStyle.toString().lowercase(Locale.ROOT),
        communityQuestionsStyle = style.communityQuestionsStyle.toString().lowercase(Locale.ROOT),
        spacing = style.spacing.javaClass.simpleName.toString().lowercase(Locale.ROOT),
      )
    }
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.CONFIGURED_INITIAL_SORT).copy(
        initialSort =
          getSortOption().toString()
            .lowercase(Locale.ROOT),
      )
    }
  }

  // Each event runs in its own launched use case, and its parameters are built inside that launch.
  private fun sendAnalyticsEvent(createParams: () -> AnalyticEventTracker.InParams) {
    launchUseCase({
      sendEventUseCase.execute(createParams())
    })
  }

  private fun triggerLoadMoreAnalyticEvent(offset: Int) {
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.LOAD_MORE_COMMENTS).copy(paginationOffset = offset)
    }
  }

  // Reports the sort in effect when the sort menu opened.
  private fun triggerSortClickedAnalyticEvent() {
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.SORT_BY_CLICKED).copy(currentSort = convertOWSortOptionToAPISortBy())
    }
  }

  // Reports the sort in effect when the sort menu closed.
  private fun triggerSortClosedAnalyticEvent() {
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.SORT_BY_CLOSED).copy(currentSort = convertOWSortOptionToAPISortBy())
    }
  }

  private fun triggerSortChangedAnalyticEvent(
    previousSortBy: OWConversationSortOption?,
    selectedSortBy: OWConversationSortOption?,
  ) {
    sendAnalyticsEvent {
      createAnalyticsParams(AnalyticEventType.SORT_BY_CHANGED).copy(
        previousSort = previousSortBy,
        selectedSort = selectedSortBy,
      )
    }
  }

  // Runs addNewMessagesUseCase for the current post id. It is triggered by the OPEN_BLITZ launch
  // action and the upload-new-messages UI event.
  private fun openBlitz() {
    launchUseCase({
      addNewMessagesUseCase.execute(DeleteCommentsUseCase.InParams(getPostId()))
    })
  }

  // Adds a guidelines row only when the flag is exactly true and a title exists. The brand color
  // comes from the init config, and the built item is cached for the loading state.
  private fun addCommunityGuidelines(
    list: MutableList<ConversationItem>,
    config: ConversationConfig,
  ) {
    val isEnabled = config.communityGuidelinesEnabled == true
    val communityGuidelinesTitle = config.communityGuidelinesTitle
    if (communityGuidelinesTitle != null && isEnabled) {
      val communityGuidelinesHtmlString = communityGuidelinesTitle.getCommunityGuidelinesHtmlString()
      val brandColor = BrandColorParser.parseBrandColor(getConfig().init?.brandColor)
      val item =
        ConversationItem.CommunityGuidelinesItem(
          "community_guidelines", communityGuidelinesHtmlString,
          brandColor,
          getConversationOptions().getConversationStyle2().communityGuidelinesStyle,
          getConversationOptions().getConversationStyle2().spacing,
        )
      list.add(item)
      communityGuidelinesItem = item
    }
  }

  // Once a question row exists it is reused for every later conversation, even if the
  // conversation's question text changes. A null or empty question adds no row.
  private fun addCommunityQuestion(
    conversation: Conversation,
    list: MutableList<ConversationItem>,
  ) {
    val existingItem = communityQuestionItem
    if (existingItem != null) {
      list.add(existingItem)
      return
    }
    val communityQuestion = conversation.communityQuestion
    val question = if (communityQuestion.orEmpty().length <= 0) null else communityQuestion
    if (question != null) {
      val item =
        ConversationItem.CommunityQuestionItem(
          "community_questions", question,
          getConversationOptions().getConversationStyle2().communityQuestionsStyle,
          getConversationOptions().getConversationStyle2().spacing,
        )
      list.add(item)
      communityQuestionItem = item
    }
  }

  private fun createAnalyticsParams(type: AnalyticEventType): AnalyticEventTracker.InParams =
    AnalyticEventTracker.InParams(type, getPostId(), AnalyticSourceType.CONVERSATION)

  // The published selection wins; the per-tab map is consulted only when nothing is published yet.
  private fun convertOWSortOptionToAPISortBy(): OWConversationSortOption? =
    _selectedSortBy.value?.second ?: sortByMapper[getSelectedTab().id]

  private fun currentSortOptions(): List<OWConversationSortOption>? = _selectedSortBy.value?.first

  // Selecting the already selected tab does nothing. Otherwise the tab's saved sort is restored,
  // or its first option is used, and the conversation reloads.
  private fun changeFilterTab(filter: Tab.ConversationFilter) {
    if (getSelectedTab() == filter) return
    setSelectedTab(filter)
    updateSortOptions(filter.sortOptions)
    val option = sortByMapper[getSelectedTab().id] ?: filter.sortOptions?.firstOrNull()
    updateSortStateBus(option)
    refreshConversation()
  }

  // Routes the launch argument's user action once. With no action type, the argument's comment, if
  // any, becomes the scroll target.
  private fun handleUserAction(
    context: Context,
    arguments: ConversationArguments,
  ) {
    if (isOpenedUserAction) {
      return
    }
    isOpenedUserAction = true
    arguments.userActionType?.let { eventType ->
      when (eventType) {
        UserActionEventType.ADD_COMMENT -> handleAddCommentUserAction(context, arguments)
        UserActionEventType.REPLY_COMMENT -> handleReplyCommentUserAction(context, arguments)
        UserActionEventType.EDIT_COMMENT -> handleEditCommentUserAction(context, arguments)
        UserActionEventType.REPORT_REASONS -> handleReportReasonsOpenedUserAction(arguments)
        UserActionEventType.COMMENT_CLARITY -> handleOpenSelteTorAction(arguments)
        UserActionEventType.COMMENT_THREAD -> handleOpenCommentThreadClickedAction(arguments)
        UserActionEventType.NOTIFICATION_FEED -> handleOpenedNotificationFeedAction(arguments.isRegistered)
        UserActionEventType.OPEN_BLITZ -> openBlitz()
        UserActionEventType.LOGIN -> startLoginFlow(context)
        UserActionEventType.OPEN_PROFILE -> handleOpenProfileUserAction(context, arguments)
      }
    } ?: run {
      arguments.comment?.let {
        setScrollToCommentId(it)
      }
    }
  }

  // First-page request that leaves offset and count to the InParams defaults and goes straight
  // through _requestUpdate rather than the paginator.
  private fun requestHomeConversation(sortBy: OWConversationSortOption?) {
    val params =
      ReadConversationUseCase.InParams(
        postId = getPostId(),
        extractData = true,
        sortOption = sortBy,
        isThread = false,
        selectedTabType = getSelectedTab().type,
        withStarRating = isStarRatingEnabled(),
      )
    _requestUpdate(params)
  }

  // Runs once. The OPEN_BLITZ launch action skips the first-page request, firstItem is set to true
  // before the paginator exists, and article data is extracted only when the local article has a
  // URL.
  private fun initConversation(
    options: ConversationOptions,
    filter: Tab.ConversationFilter,
  ) {
    if (isInitialized) {
      return
    }
    isInitialized = true
    setArticle(options.getLocalArticle())
    setSelectedTab(filter)
    updateSortOptions(filter.sortOptions)
    if ((args as ConversationArguments).userActionType != UserActionEventType.OPEN_BLITZ) {
      requestHomeConversation(getSortOption())
    }
    _firstItem.tryEmit(true)
    setUpPaginator()
    options.getLocalArticle()?.url?.let { url ->
      updateExtractData(url)
    }
  }

  // Asks for the next page only while the last conversation reported hasNext.
  private fun loadMore() {
    if (scrollToTop == true) {
      conversationPaginator.loadNextPage()
    }
  }

  // Chooses the comment editor by creation style: Floating opens the floating editor, while
  // Regular and Light both navigate to the comment-creation screen. Missing createCommentInfo is
  // replaced by createCommentInfo().
  private fun handleCommentCreationClicked(arguments: ConversationArguments) {
    val eventType = UserActionEventType.ADD_COMMENT
    val action =
      ScreenDirection.CommentCreation(
        arguments.toCommentCreationArgs(
          eventType,
          arguments.createCommentInfo ?: createCommentInfo(),
        ),
      )
    when (arguments.conversationOptions.commentCreationStyle2) {
      is OWCommentCreationStyle.Floating -> openFloatingCommentCreation(eventType)
      OWCommentCreationStyle.Regular -> navigate(action)
      OWCommentCreationStyle.Light -> navigate(action)
    }
  }

  // Opens the notification feed for this post with the stored spot id and the given registration
  // flag.
  private fun handleOpenedNotificationFeedAction(isRegistered: Boolean) {
    navigate(
      ScreenDirection.Notifications(
        NotificationFeedFragment.Arguments(getPostId(), getConversationOptions(), isRegistered, sharedPreferencesProvider.getSpotId()),
      ),
    )
  }

  // Only independent mode reacts; in any other mode a community question click does nothing here.
  private fun openCommunityQuestion() {
    if (getConversationOptions().viewableMode.isIndependent) {
      sendViewAction(IndependentRoute.CommunityQuestion, OWViewSourceType.Conversation)
    }
  }

  // A new root comment outside the default tab switches the screen back to the default tab
  private fun observeNewComments(conversationId: String) {
    // One collector per conversation id; it lives until viewModelScope is cancelled.
    if (!observedConversationIds.add(conversationId)) return
    // The collector handles comments one at a time. A comment arriving on a non-default tab is
    // held for 1000 ms, and later comments wait behind it.
    viewModelScope.launch {
      NewCommentsBus.newComments(conversationId).collect { comment ->
        if (getSelectedTab() == Tab.ConversationFilter.DEFAULT_TAB) {
          return@collect
        }
        delay(1000L)
        if (comment.isRootComment()) {
          _homeTabChanged.tryEmit(Tab.ConversationFilter.DEFAULT_TAB)
        }
      }
    }
  }

  // A required login is handled first and ends the action. After that, independent mode hands
  // comment creation to the host as a view action, while other modes open the editor here.
  private fun handleAddCommentUserAction(
    context: Context,
    arguments: ConversationArguments,
  ) {
    if (shouldStartLoginFlow()) {
      startLoginFlow(context)
      return
    }
    if (getConversationOptions().viewableMode.isIndependent) {
      sendViewAction(
        IndependentRoute.CreateComment((arguments.createCommentInfo ?: createCommentInfo()).toCommon()),
        OWViewSourceType.Conversation,
      )
    } else {
      handleCommentCreationClicked(arguments)
    }
  }

  // Only independent mode forwards the header click, tagged with the current viewSourceType.
  private fun handleArticleHeaderClicked() {
    if (getConversationOptions().viewableMode.isIndependent) {
      sendViewAction(IndependentRoute.ArticleHeader, viewSourceType)
    }
  }

  // In independent mode the host handles closing. Otherwise the screen closes.
  private fun handleCloseClicked() {
    if (getConversationOptions().viewableMode.isIndependent) {
      sendViewAction(IndependentRoute.Close, OWViewSourceType.Conversation)
    } else {
      back()
    }
  }

  private fun handleCommunityQuestionClicked() {
    openCommunityQuestion()
  }

  // Links parents before the conversation is posted to the paginator, updates scrollToTop from
  // hasNext, and publishes the message count clamped at 0, so -1 becomes 0.
  private fun updateConversation(conversation: Conversation) {
    linkCommentParents(conversation)
    setExtractData(conversation.extractData)
    conversationPaginator.conversationLiveData.postValue(conversation)
    scrollToTop = conversation.hasNext
    _conversationModel.postValue(conversation.messagesCount.coerceAtLeast(0))
  }

  // Choosing the sort already in effect does nothing. Otherwise the analytics event gets the old
  // sort before updateSortingIfNeed replaces it.
  private fun doTheSort(option: OWConversationSortOption) {
    if (option != convertOWSortOptionToAPISortBy()) {
      triggerSortChangedAnalyticEvent(convertOWSortOptionToAPISortBy(), option)
      updateSortingIfNeed(option)
    }
  }

  override fun homeTabChanged(): SharedFlow<Tab.ConversationFilter> = _homeTabChanged.asSharedFlow()

  // asLiveData builds a new LiveData on each call, so each observer gets its own collection of the
  // scroll-index flow.
  override fun observeMessagesCount(
    owner: LifecycleOwner,
    observer: Observer<Int>,
  ) {
    _messagesCount.asLiveData().observe(owner, observer)
  }

  override fun loadingMoreMessages(): SharedFlow<ConversationErrorType> = loadingMoreMessages

  // Inserts loading placeholders for replies that are being fetched for the given parent comment
  override fun addReplyPlaceholders(
    parentId: String,
    count: Int,
  ) {
    // Works on a copy of the current list and posts the copy; when no list exists yet, it starts
    // from an empty list.
    val items = (_pagingDataTabChanged.value ?: emptyList()).toMutableList()
    // The parent is either its own CommentItem or a ShowMoreRepliesItem whose comment has that id;
    // when neither is present, nothing is inserted.
    val parentIndex =
      items.indexOfFirst {
        when (it) {
          is ConversationItem.CommentItem -> it.id == parentId
          is ConversationItem.ShowMoreRepliesItem -> it.comment.id == parentId
          else -> false
        }
      }
    if (parentIndex == -1) {
      return
    }
    val lastChildIndex =
      items.indexOfLast {
        (it as? ConversationItem.ShowMoreRepliesItem)?.parentId == parentId ||
          (it as? ConversationItem.CommentItem)?.parentId == parentId
      }
    // Placeholders go at the index of the last row that names this parent, or directly after the
    // parent when none does. Example: parent at index 2 with no children, so count rows are
    // inserted starting at index 3.
    val insertIndex = lastChildIndex.takeIf { it != -1 } ?: (parentIndex + 1)
    val parentItem = items[parentIndex] as ConversationItem.CommentItem
    items.addAll(insertIndex, List(count) { ConversationItem.LoadingItem(parentItem) })
    _pagingDataTabChanged.postValue(items)
  }

  // Emits the target's index in the flattened list. The target is cleared only when found, so a
  // comment not yet loaded is retried on each later list.
  override fun scrollToCommentIfNeeded() {
    val comment = scrollToCommentId ?: return
    val indexOf = totalCommentIds.indexOf(comment.id)
    if (indexOf != -1) {
      _messagesCount.tryEmit(indexOf)
      scrollToCommentId = null
    }
  }

  override fun conversationModel(): LiveData<Int> = _conversationModel

  // The base handles the error first, then the paginator is told to show the generic error type.
  override fun onConversationError(error: Throwable) {
    super.onConversationError(error)
    conversationPaginator.onFetchError(error, ConversationErrorType.ANOTHER_ERROR)
  }

  // The same sequence as onConversationError, but the paginator receives the network error type.
  override fun onNetworkError(error: Throwable) {
    super.onNetworkError(error)
    conversationPaginator.onFetchError(error, ConversationErrorType.NETWORK_ERROR)
  }

  // Counts only comment rows, so headers, placeholders and show-more rows are excluded; it is 0
  // before any list exists.
  override fun commentsCount(): Int = _pagingDataTabChanged.value?.count { it is ConversationItem.CommentItem } ?: 0

  // The order matters. Init creates the paginator before subscribeToConversation can deliver
  // conversations that need it, realtime starts next, then the launch user action is handled, and
  // finally the configured styles are reported.
  override fun onInitResult(initializationArgs: InitArgs) {
    super.onInitResult(initializationArgs)
    viewSourceType = OWViewSourceType.Conversation
    val conversationOptions = (args as ConversationArguments).conversationOptions
    val selectedFilterTab = (args as ConversationArguments).selectedFilterTab
    initConversation(
      conversationOptions,
      selectedFilterTab ?: Tab.ConversationFilter.DEFAULT_TAB,
    )
    subscribeToConversation(getPostId())
    activateRealtime()
    handleUserAction(applicationContext, args as ConversationArguments)
    trackConfiguredStyles((args as ConversationArguments).conversationOptions)
  }

  // The comments' state is reset before the paginator restarts.
  override fun refreshConversation() {
    resetCommentsState()
    forceRefreshConversation()
  }

  override fun canShowWarningDialog(): SharedFlow<List<ConversationItem>> = canShowWarningDialog

  override fun selectedSortBy(): LiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>> =
    _selectedSortBy

  override fun outputs(): ConversationOutputs = homeObserver

  override fun lastItem(): SharedFlow<Boolean> = lastItem

  override fun inputs(): ConversationInputs = homeUI

  // Every current conversation style yields 5 replies per request. The request fetches one level
  // deep under parentId at the given offset, without star rating, and uses the active sort.
  override fun loadMoreReplies(
    parentId: String,
    offset: Int,
  ) {
    val count =
      when (getConversationOptions().getConversationStyle2()) {
        is OWConversationStyle.Regular,
        is OWConversationStyle.Compact,
        is OWConversationStyle.Custom,
        -> 5
      }
    val params =
      ReadConversationUseCase.InParams(
        postId = getPostId(),
        offset = offset,
        sortOption = convertOWSortOptionToAPISortBy(),
        parentId = parentId,
        count = count,
        depth = 1,
        isThread = false,
        selectedTabType = getSelectedTab().type,
        withStarRating = false,
      )
    _requestUpdate(params)
  }

  override fun pagingDataTabChanged(): LiveData<List<ConversationItem>> = _pagingDataTabChanged

  override fun loginStatus(): LiveData<LoginStatus> = authorizationRepository.loginStatusLiveData()

  // The base class handles the action first. Here guideline links get the theme parameter for dark
  // or light mode before opening, and a blank or non-string payload is logged instead of opened.
  override fun onItemAction(
    context: Context,
    itemAction: ItemAction,
    themeParams: ThemeConfig,
  ) {
    super.onItemAction(context, itemAction, themeParams)
    when (itemAction.itemActionType) {
      ItemActionType.COMMUNITY_QUESTION_CLICKED -> handleCommunityQuestionClicked()
      ItemActionType.COMMUNITY_GUIDELINES_CLICKED -> {
        val url = itemAction.payload as? String
        if (!url.isNullOrBlank()) {
          openCommunityGuidelinesUrl(context, ThemeUrls.appendThemeParam(themeParams.isDarkModeEnabled(context), url))
        } else {
          OwLogger.error("Community guidelines URL is null or empty", "ConversationVM")
        }
      }
      ItemActionType.CUSTOMIZE_COMMUNITY_QUESTION_VIEW -> {
        itemAction.sender?.let { view ->
          sdkManager.onCustomViewShown(
            CustomizableViewType.COMMUNITY_QUESTION_TEXT_VIEW,
            view,
            themeParams.isDarkModeEnabled(context),
          )
        }
      }
      else -> {}
    }
  }

  @Suppress("CyclomaticComplexMethod", "LongMethod")
  override fun onUiEvent(uiEvent: ConversationEvent) {
    // Every UI event is recorded as a crash-report breadcrumb before it is dispatched.
    CrashReporter.INSTANCE.recordBreadcrumb(
      Breadcrumb.UiEventBreadcrumb(
        ConversationViewModel::class.simpleName,
        uiEvent.toString(),
      ),
    )
    when (uiEvent) {
      is ConversationEvent.OnResume -> {
        // Realtime updates run only while the screen is resumed and are stopped again on pause.
        activateRealtime()
      }
      is ConversationEvent.OnPause -> {
        stopRealtime()
      }
      is ConversationEvent.RedirectToAddComment -> {
        trackEvent(AnalyticEventType.CREATE_COMMENT_CTA_CLICKED)
        handleAddCommentUserAction(uiEvent.context, uiEvent.args)
      }
      is ConversationEvent.OnLoginPromptClicked -> {
        trackEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED)
        startLoginFlow(uiEvent.context)
      }
      is ConversationEvent.OnRetryClicked,
      is ConversationEvent.OnSwipeToRefresh,
      -> refreshConversation()
      is ConversationEvent.OnMyProfileClicked -> {
        // Reported as the owner's own profile, opened from the input view.
        trackProfileClickedEvent(isOwner = true, source = AnalyticsProfileSourceType.INPUT_VIEW)
        openMyProfile(uiEvent.context, uiEvent.themeParams)
      }
      is ConversationEvent.OnArticleHeaderClicked -> handleArticleHeaderClicked()
      is ConversationEvent.OnBackClicked -> handleCloseClicked()
      is ConversationEvent.OnCommentMenuActionClosed ->
        trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, uiEvent.commentId)
      is ConversationEvent.OnUploadNewMessagesEvent -> openBlitz()
      is ConversationEvent.OnItemAction ->
        onItemAction(uiEvent.context, uiEvent.itemAction, uiEvent.themeParams)
      is ConversationEvent.OnSortOptionsOpened -> triggerSortClickedAnalyticEvent()
      is ConversationEvent.OnSortOptionsClosed -> triggerSortClosedAnalyticEvent()
      is ConversationEvent.OnSortOptionChange -> doTheSort(uiEvent.sortOption)
      is ConversationEvent.OnConversationScrollEnd -> loadMore()
      is ConversationEvent.CustomizeView ->
        sdkManager.onCustomViewShown(uiEvent.type, uiEvent.view, uiEvent.isDarkMode)
      is ConversationEvent.OnFilterTabSelected -> changeFilterTab(uiEvent.selectedTab)
      is ConversationEvent.OnViewVisibilityChanged -> {
        // The event is sent only once the view is reported visible.
        if (uiEvent.isFirstTimeVisible) {
          trackEvent(AnalyticEventType.FULL_CONVERSATION_VIEWED)
        }
      }
      is ConversationEvent.OnNotificationViewClicked -> {
        trackEvent(AnalyticEventType.BELL_CLICKED)
        handleOpenedNotificationFeedAction(isUserRegistered())
      }
    }
  }

  // Only stores the target; scrollToCommentIfNeeded acts on it when the next list is built.
  override fun setScrollToCommentId(comment: Comment) {
    scrollToCommentId = comment
  }

  override fun firstItem(): SharedFlow<Boolean> = firstItem

  // A read-only conversation is one that has ended.
  override fun isConversationEnded(): LiveData<Boolean> = (getConversationLiveData() as LiveData<Conversation?>).map { it?.readOnly == true }

  // The rows above the first comment (community question, guidelines); 0 before the first list.
  override fun headerItemsCount(): Int =
    _pagingDataTabChanged.value?.indexOfFirst { it is ConversationItem.CommentItem }?.coerceAtLeast(0) ?: 0

  private var filterTabs: List<Tab> = emptyList()

  private val toastMessages = MutableLiveData<String>()

  // Null states are dropped, so collectors see nothing until the first realtime data arrives.
  override fun getRealtimeDataFlow(): Flow<RealtimeData> = realtimeDataService.stateFlow.filterNotNull()

  // The avatar is loaded by the user's image id.
  override fun userAvatarUrl(): LiveData<String?> = getUserLiveData().map { it.imageId }

  override fun toastMessage(): LiveData<String> = toastMessages

  // The indicator shows only for a notification count above 0.
  override fun notificationShown(): LiveData<Boolean> =
    getRealtimeDataFlow().asLiveData().map { it.notificationsCount > 0 }

  // Typing users and new comments from the latest realtime poll, in the types LiveIndicatorPresenter draws.
  override fun liveIndicatorData(): LiveData<LiveIndicatorType> =
    getRealtimeDataFlow().asLiveData().map { data ->
      val newCount = data.newMessages.size
      // Example: 2 typing users and 3 new messages give Combined(2, 3); 2 typing and 0 new give
      // Count(2); 0 typing and 3 new give Replies(3).
      when {
        data.typingCount > 0 && newCount > 0 -> LiveIndicatorType.Combined(data.typingCount, newCount)
        data.typingCount > 0 -> LiveIndicatorType.Count(data.typingCount)
        newCount > 0 -> LiveIndicatorType.Replies(newCount)
        else -> LiveIndicatorType.None
      }
    }

  // Visible only when at least one online viewing user is reported.
  override fun onlineUsersVisible(): LiveData<Boolean> =
    getRealtimeDataFlow().asLiveData().map { it.onlineViewingUsers.count > 0 }

  // The bell shows when the config allows it (the default).
  override fun notificationsEnabled(): Flow<Boolean> =
    getConfigState().map { it.config.mobileSdk?.showNotificationsBell ?: true }.asFlow()

  // Stores the tab list as given, replacing any previous list.
  override fun setFilterTabs(tabs: List<Tab>) {
    filterTabs = tabs
  }

  // Opens the edit screen for the comment chosen by setScrollToCommentId.
  override fun redirectToEdit(context: Context) {
    // Does nothing when no target comment has been set or the target was already cleared by a
    // scroll.
    val comment = scrollToCommentId ?: return
    editComment(context, comment)
  }
}
