/*
 * Drives the screen that shows one comment thread. onInitResult reads the target comment id from
 * the fragment arguments; loadConversation then starts a fetch and subscribes a MediatorLiveData
 * to the repository's thread LiveData. The fetch callback unhides the returned comments, posts a
 * one-shot scroll index and updates the replies-loaded pulse and empty flag. The thread observer
 * rebuilds the flattened, reply-grouped item list whenever the repository's conversation changes.
 * handleUiEvent logs each UI event as a breadcrumb and dispatches it. The view model acts as its
 * own event handler, state and host.
 */
package app.commentthread;

import kotlin.Unit;

import app.comment.ConversationItem;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.CommentRepository;
import app.commentthread.CommentThreadUiEvent.CustomizeView;
import app.commentthread.CommentThreadUiEvent.HandleCommentAction;
import app.commentthread.CommentThreadUiEvent.OnBackClicked;
import app.commentthread.CommentThreadUiEvent.OnCommentMenuClosed;
import app.commentthread.CommentThreadUiEvent.OnConversationRefresh;
import app.commentthread.CommentThreadUiEvent.OnConversationRetry;
import app.commentthread.CommentThreadUiEvent.OnPause;
import app.commentthread.CommentThreadUiEvent.OnResume;
import app.commentthread.CommentThreadUiEvent.OnViewVisibilityChanged;
import app.conversation.ReplyGrouper;
import app.crash.Breadcrumb;
import app.crash.CrashReporter;
import app.realtime.CommentActionsConfigProvider;
import app.realtime.CommentLabelConfigLookup;
import app.realtime.SingleUseValue;
import app.realtime.ViewableTimeTracker;
import app.realtime.WebViewUrlBuilder;
import app.spot.mapper.ModelMappersKt;
import app.usecase.ActionCommentUseCase;
import app.usecase.ActionCommentUseCase2;
import app.usecase.ConversationAsyncUseCase;
import app.usecase.MuteUserUseCase;
import app.usecase.RankCommentUseCase;
import app.usecase.RealtimeAvailabilityUseCase;
import app.usecase.ReadConversationUseCase;
import app.usecase.ReportCommentUseCase;
import app.usecase.ReportCommentUseCase2;
import app.usecase.SaveCommentUseCase;
import app.viewmodel2.ConversationBaseViewModel;
import app.viewmodel2.InitArgs;
import appconfig.FeatureFlags;
import social.CurrentUserIdUseCase;
import social.CurrentUserUseCase;
import commentmenu.CreateCommentMenuDataUseCase;
import app.usecase.GetCommentUseCase;
import token.SingleUseTokenUseCase;
import kotlin.collections.CollectionsKt;
import functions.UnaryFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import landaZo.common.api.model.OWViewSourceType;
import landaZo.core.data.remote.model.OWConversationSortOption;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;
import landaZo.core.domain.model.Comment;
import landaZo.core.domain.model.Conversation;
import landaZo.core.domain.appenum.FilterTabType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CommentThreadViewModel extends ConversationBaseViewModel implements CommentThreadState, CommentThreadEventListener, CommentThreadHost {
    /**
     * Target comment id, empty until onInitResult reads it; loadComments sends it with the request
     * and searches for it when choosing the scroll index.
     */
    private String commentId = "";
    /**
     * The item list shown on screen; fed only by the thread observer that loadConversation
     * registers.
     */
    private final MediatorLiveData<List<ConversationItem>> commentsData;
    private final CommentThreadEventListener eventHandler;
    private final MutableLiveData<Boolean> emptyState;
    /**
     * Set to Unit after every comment or reply load and after each error; observers react to the
     * update, not the value.
     */
    private final MutableLiveData<Unit> repliesLoaded;
    /**
     * Holds the scroll index; once set it is never replaced, because loadComments writes it only
     * while it is null.
     */
    private final MutableLiveData<SingleUseValue> scrollToComment;
    /**
     * Both state and eventHandler point at this instance; the getters return them for callers
     * typed against the separate interfaces.
     */
    private final CommentThreadState state;
    // Reports each stretch of viewable time as a viewable-time event.
    private final ViewableTimeTracker viewableTimeTracker = new ViewableTimeTracker(seconds -> { trackEvent(AnalyticEventType.VIEWABLE_TIME, null); return Unit.INSTANCE; });

    /**
     * Passes every dependency to the base class and checks each for null. It then creates the
     * LiveData holders, points eventHandler and state at this object and calls clearAll(true) on
     * the repository.
     */
    public CommentThreadViewModel(ReadConversationUseCase readConversationUseCase, CommentRepository commentRepository, ReportCommentUseCase2 reportCommentUseCase2, SaveCommentUseCase saveCommentUseCase, ActionCommentUseCase actionCommentUseCase, MuteUserUseCase muteUserUseCase, ReportCommentUseCase reportCommentUseCase, ActionCommentUseCase2 actionCommentUseCase2, CurrentUserIdUseCase currentUserIdUseCase, CurrentUserUseCase currentUserUseCase, SingleUseTokenUseCase singleUseTokenUseCase, RankCommentUseCase rankCommentUseCase, WebViewUrlBuilder webViewUrlBuilder, RealtimeAvailabilityUseCase realtimeAvailabilityUseCase, ConversationAsyncUseCase conversationAsyncUseCase, FeatureFlags featureFlags, CommentLabelConfigLookup commentLabelConfigLookup, CommentActionsConfigProvider commentActionsConfigProvider, CreateCommentMenuDataUseCase createCommentMenuDataUseCase, GetCommentUseCase imageUploader, AuthorizationRepository authorizationRepository) {
        super(commentRepository, reportCommentUseCase2, saveCommentUseCase, readConversationUseCase, actionCommentUseCase, muteUserUseCase, reportCommentUseCase, actionCommentUseCase2, currentUserIdUseCase, currentUserUseCase, singleUseTokenUseCase, rankCommentUseCase, webViewUrlBuilder, realtimeAvailabilityUseCase, conversationAsyncUseCase, featureFlags, commentLabelConfigLookup, commentActionsConfigProvider, createCommentMenuDataUseCase, imageUploader, authorizationRepository);
        CommentRepository commentRepository2 = commentRepository;
        Intrinsics.checkNotNullParameter(readConversationUseCase, "conversationUseCase");
        Intrinsics.checkNotNullParameter(commentRepository2, "commentRepository");
        Intrinsics.checkNotNullParameter(reportCommentUseCase2, "showHiddenRepliesUseCas");
        Intrinsics.checkNotNullParameter(saveCommentUseCase, "hideCommentAndRepliesUseCase");
        Intrinsics.checkNotNullParameter(actionCommentUseCase, "deleteCommentUseCase");
        Intrinsics.checkNotNullParameter(muteUserUseCase, "muteCommentUseCase");
        Intrinsics.checkNotNullParameter(reportCommentUseCase, "reportCommentUseCase");
        Intrinsics.checkNotNullParameter(actionCommentUseCase2, "getShareLinkUseCase");
        Intrinsics.checkNotNullParameter(currentUserIdUseCase, "getUserIdUseCase");
        Intrinsics.checkNotNullParameter(currentUserUseCase, "getUserSSOKeyUseCase");
        Intrinsics.checkNotNullParameter(singleUseTokenUseCase, "singleUseTokenUseCase");
        Intrinsics.checkNotNullParameter(rankCommentUseCase, "rankCommentUseCase");
        Intrinsics.checkNotNullParameter(webViewUrlBuilder, "webSDKProvider");
        Intrinsics.checkNotNullParameter(realtimeAvailabilityUseCase, "activateRealtimeUseCase");
        Intrinsics.checkNotNullParameter(conversationAsyncUseCase, "updateExtractDataUseCase");
        Intrinsics.checkNotNullParameter(featureFlags, "additionalConfigurationProvider");
        Intrinsics.checkNotNullParameter(commentLabelConfigLookup, "commentLabelsService");
        Intrinsics.checkNotNullParameter(commentActionsConfigProvider, "votingService");
        Intrinsics.checkNotNullParameter(createCommentMenuDataUseCase, "createCommentMenuDataUseCase");
        Intrinsics.checkNotNullParameter(imageUploader, "getCommentByIdUseCase");
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
        this.commentsData = new MediatorLiveData<>();
        this.repliesLoaded = new MutableLiveData<>();
        this.scrollToComment = new MutableLiveData<>();
        this.emptyState = new MutableLiveData<>();
        this.eventHandler = this;
        this.state = this;
        commentRepository2.clearAll(true);
    }

    @Override
    public LiveData<List<ConversationItem>> getComments() {
        return this.commentsData;
    }

    @Override
    public LiveData<Unit> getRepliesLoaded() {
        return this.repliesLoaded;
    }

    @Override
    public LiveData<SingleUseValue> getScrollToComment() {
        return this.scrollToComment;
    }

    @Override
    public LiveData<Boolean> getEmptyState() {
        return this.emptyState;
    }

    /**
     * After base handling, checkLoadedPage fires the replies-loaded pulse and sets the empty flag
     * to true, so a failed load leaves the thread marked empty.
     */
    @Override
    protected void onConversationError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        super.onConversationError(th);
        checkLoadedPage();
    }

    /**
     * Network failures take the same path: base handling first, then the empty-thread signals.
     */
    @Override
    protected void onNetworkError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        super.onNetworkError(th);
        checkLoadedPage();
    }

    /**
     * getArgs is cast to CommentThreadFragment.Arguments, so any other argument type throws
     * ClassCastException. commentId must be read before loadConversation, because loadComments
     * puts it in the request and looks it up in the result.
     */
    @Override
    public void onInitResult(InitArgs initArgs) {
        Intrinsics.checkNotNullParameter(initArgs, "initializationArgs");
        super.onInitResult(initArgs);
        setViewSourceType(OWViewSourceType.CommentThread);
        this.commentId = ((CommentThreadFragment.Arguments) getArgs()).getCommentId();
        loadConversation();
    }

    @Override
    public CommentThreadState getState() {
        return this.state;
    }

    @Override
    public CommentThreadEventListener getEventHandler() {
        return this.eventHandler;
    }

    /**
     * Starts the fetch first, then sets up the mediator's subscription to this post's thread
     * LiveData.
     */
    private final void loadConversation() {
        loadComments();
        // MediatorLiveData.addSource rejects a source that is already added with a different
        // observer, and each call builds a new observer. The source is therefore removed first,
        // which matters when getThreadLiveData returns the same LiveData for the same post.
        this.commentsData.removeSource(getCommentRepository().getThreadLiveData(getPostId(), true));
        LiveData<Conversation> threadLiveData = getCommentRepository().getThreadLiveData(getPostId(), true);
        MediatorLiveData<List<ConversationItem>> mediatorLiveData = this.commentsData;
        // Links every comment to its parent and publishes the thread as list items
        final class ThreadObserver extends Lambda implements UnaryFunction {
            ThreadObserver() {
                super(1);
            }

            /**
             * Handles each conversation the repository emits; it is stored in the base class's
             * mutable conversation LiveData before any processing, so a null is stored there too.
             */
            public final void onConversationChanged(Conversation conversation) {
                getMutableConversationLiveData().setValue(conversation);
                // A null conversation publishes an empty list instead of leaving the previous
                // items in place.
                if (conversation == null) {
                    mediatorLiveData.setValue(CollectionsKt.emptyList());
                    return;
                }
                // The first pass links parents across the whole map, so every parent is set before
                // the second loop builds items, whatever the map order. A comment with no parent
                // id, or whose parent is missing from the map, gets null.
                for (String key : conversation.getCommentsMapper().keySet()) {
                    Comment comment = conversation.getCommentsMapper().get(key);
                    if (comment == null) {
                        continue;
                    }
                    Comment parent = null;
                    String parentId = comment.getParentId();
                    if (parentId != null) {
                        parent = conversation.getCommentsMapper().get(parentId);
                    }
                    comment.setParent(parent);
                }
                ArrayList<ConversationItem> items = new ArrayList<>();
                // The second pass walks getCommentsIds, so the list follows that order, and ids
                // absent from the map are skipped; for ids [a, b] with only a mapped, one item
                // results.
                for (String id : conversation.getCommentsIds()) {
                    Comment comment = conversation.getCommentsMapper().get(id);
                    if (comment != null) {
                        // Menu data is attached to each comment before it is mapped to an item.
                        setCommentMenuData(comment);
                    }
                    ConversationItem item;
                    if (comment != null) {
                        item = ModelMappersKt.toCommentOrHidden(comment, false);
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        items.add(item);
                    }
                }
                ReplyGrouper replyGrouper = ReplyGrouper.INSTANCE;
                // updateReplyCounts must run on the same list before expandLowestLevel.
                replyGrouper.updateReplyCounts(items);
                List groupedItems = replyGrouper.expandLowestLevel(items);
                mediatorLiveData.setValue(groupedItems);
                // Takes the conversation's read-only flag and whether its message count is zero;
                // readOnly false with no messages gives the call (false, true).
                setReadOnlyMode(conversation.getReadOnly(), conversation.getMessagesCount() == 0);
            }

            @Override
            public Object invoke(Object obj) {
                onConversationChanged((Conversation) obj);
                return Unit.INSTANCE;
            }
        }
        ThreadObserver observer = new ThreadObserver();
        // LiveDataObserver adapts the function object to LiveData's Observer, so each emission
        // goes through invoke into onConversationChanged.
        mediatorLiveData.addSource(threadLiveData, new LiveDataObserver(observer));
    }

    /**
     * Requests the conversation from offset 0, newest first. Compared with loadMoreReplies, the
     * slot there holding parentId is null here and the next slot carries commentId, and the
     * star-rating flag follows isStarRatingEnabled. Results reach CommentsLoadedCallback through
     * getConversation$tellador.
     */
    private final void loadComments() {
        ReadConversationUseCase.InParams readConversationParams = new ReadConversationUseCase.InParams(getPostId(), 0, true, OWConversationSortOption.NEWEST, (String) null, this.commentId, 16, Integer.valueOf(5), (Comment) null, 2, false, true, (FilterTabType) null, isStarRatingEnabled());
        final class CommentsLoadedCallback extends Lambda implements Function1 {
            CommentsLoadedCallback() {
                super(1);
            }

            public final void onLoaded(ReadConversationUseCase.OutParams result) {
                // Unhiding runs before the signals below, so observers reacting to them see the
                // updated hide flags.
                unhideComments(result.getConversation());
                // Scroll to the requested comment only once
                if (getScrollToComment().getValue() == null) {
                    // The index is taken in the conversation's id list: for ids [x, y, z] and
                    // commentId y it is 1. If the id is absent, indexOf gives -1, nothing is
                    // posted, and a later load may try again.
                    int indexOf = result.getConversation().getCommentsIds().indexOf(commentId);
                    if (indexOf >= 0) {
                        scrollToComment.setValue(new SingleUseValue(Integer.valueOf(indexOf)));
                    }
                }
                repliesLoaded.setValue(Unit.INSTANCE);
                // The empty flag is true exactly when the returned conversation has no comment
                // ids.
                emptyState.setValue(result.getConversation().getCommentsIds().isEmpty());
            }

            @Override
            public Object invoke(Object obj) {
                onLoaded((ReadConversationUseCase.OutParams) obj);
                return Unit.INSTANCE;
            }
        }
        getConversation$tellador(readConversationParams, new CommentsLoadedCallback());
    }

    /**
     * Reloads from offset 0, then clears the stored text-minimized states; the mediator
     * subscription from loadConversation is left in place.
     */
    private final void refreshComments() {
        loadComments();
        getTextMinimizedStates().clear();
    }

    /**
     * For each returned id found in the map, shows the parent's hidden replies when that parent is
     * in the map. It then clears the comment's hide flag and stores the comment back under the
     * same id.
     */
    private final void unhideComments(Conversation conversation) {
        for (String commentId : conversation.getCommentsIds()) {
            Map<String, Comment> commentsMapper = conversation.getCommentsMapper();
            Comment comment = commentsMapper.get(commentId);
            if (comment != null) {
                Comment parent = commentsMapper.get(comment.getParentId());
                if (parent != null) {
                    showHiddenReplies(parent);
                }
                comment.setHide(false);
                commentsMapper.put(commentId, comment);
            }
        }
    }

    @Override
    protected void loadMoreReplies(String parentId, int offset) {
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        // Requests replies under parentId starting at offset, sorted newest first.
        ReadConversationUseCase.InParams readConversationParams = new ReadConversationUseCase.InParams(getPostId(), offset, true, OWConversationSortOption.NEWEST, parentId, (String) null, 5, (Integer) null, (Comment) null, 1, false, true, (FilterTabType) null, false);
        final class RepliesLoadedCallback extends Lambda implements Function1 {
            RepliesLoadedCallback() {
                super(1);
            }

            public final void onLoaded(ReadConversationUseCase.OutParams result) {
                repliesLoaded.setValue(Unit.INSTANCE);
                // The flag follows this reply page alone: a page with no ids sets it to true.
                emptyState.setValue(result.getConversation().getCommentsIds().isEmpty());
            }

            @Override
            public Object invoke(Object obj) {
                onLoaded((ReadConversationUseCase.OutParams) obj);
                return Unit.INSTANCE;
            }
        }
        getConversation$tellador(readConversationParams, new RepliesLoadedCallback());
    }

    /**
     * Error path shared by both error hooks: fires the replies-loaded pulse and marks the thread
     * empty.
     */
    private final void checkLoadedPage() {
        this.repliesLoaded.setValue(Unit.INSTANCE);
        this.emptyState.setValue(true);
    }

    @Override
    public void handleUiEvent(CommentThreadUiEvent commentThreadUiEvent) {
        Intrinsics.checkNotNullParameter(commentThreadUiEvent, "uiEvent");
        // Every event is first logged as a crash breadcrumb with this class's simple name and the
        // event's toString, before any dispatch.
        CrashReporter.INSTANCE.recordBreadcrumb(new Breadcrumb.UiEventBreadcrumb(Reflection.getOrCreateKotlinClass(CommentThreadViewModel.class).getSimpleName(), commentThreadUiEvent.toString()));
        // Dispatch is an instanceof chain; an event type not listed here is logged but otherwise
        // ignored.
        if (commentThreadUiEvent instanceof OnResume) {
            this.viewableTimeTracker.startReading(((OnResume) commentThreadUiEvent).getVisible());
        } else if (commentThreadUiEvent instanceof OnPause) {
            this.viewableTimeTracker.stopReading();
        } else if (commentThreadUiEvent instanceof HandleCommentAction) {
            HandleCommentAction handleCommentAction = (HandleCommentAction) commentThreadUiEvent;
            onItemAction(handleCommentAction.getContext(), handleCommentAction.getCommentsAction(), handleCommentAction.getThemeParams());
        } else if (commentThreadUiEvent instanceof OnBackClicked) {
            back();
        } else if ((commentThreadUiEvent instanceof OnConversationRefresh) || (commentThreadUiEvent instanceof OnConversationRetry)) {
            refreshComments();
        } else if (commentThreadUiEvent instanceof OnCommentMenuClosed) {
            trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, ((OnCommentMenuClosed) commentThreadUiEvent).getCommentId());
        } else if (commentThreadUiEvent instanceof CustomizeView) {
            getSdkManager().onCustomViewShown(((CustomizeView) commentThreadUiEvent).getType(), ((CustomizeView) commentThreadUiEvent).getView(), ((CustomizeView) commentThreadUiEvent).getDarkMode());
        } else if (commentThreadUiEvent instanceof OnViewVisibilityChanged) {
            // Passes both visibility flags to the tracker's trackViewable through its $default
            // helper, with null in the callback slot.
            ViewableTimeTracker.trackViewable$default(this.viewableTimeTracker, ((OnViewVisibilityChanged) commentThreadUiEvent).getFirstTimeVisible(), ((OnViewVisibilityChanged) commentThreadUiEvent).getVisible(), (Function0) null, 4, (Object) null);
        }
    }
}
