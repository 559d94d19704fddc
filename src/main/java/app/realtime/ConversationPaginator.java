/*
 * Drives paged loading of one post's conversation through a small state machine held in a logging
 * property delegate. Callers start requests with refresh or loadNextPage, which build request
 * params and pass them to the injected requestConversation function. Results come back when a
 * Conversation is posted into conversationLiveData, whose permanent observer moves the state to
 * Success and records the next offset; failures arrive through onFetchError. Each transition also
 * sends PaginationEvent values to the listener, and calls made in a state that does not allow them
 * are ignored.
 */
package app.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.usecase.ReadConversationUseCase;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import androidx.lifecycle.MutableLiveData;

import pagination.PaginationEvent;
import pagination.PaginationEventListener;
import logging.LogTag;
import logging.OwLogger;

import landaZo.core.domain.appenum.ConversationErrorType;
import landaZo.core.domain.model.Conversation;

public final class ConversationPaginator {
    /**
     * Receives the built InParams. Its return value is discarded, so results must arrive through
     * conversationLiveData or onFetchError.
     */
    private final Function1 requestConversation;
    private final PaginationEventListener paginationEventListener;
    private final String postId;
    private final boolean sortDescending;
    /**
     * Backing store for the current PaginationState. Writes go through StateTransitionLogger,
     * which logs each change to a different value.
     */
    private final ReadWriteProperty stateDelegate;

    /**
     * Offset for the next page request. It starts at 0 and is replaced only by the offset carried
     * in each received Conversation.
     */
    private int offset;

    private final MutableLiveData conversationLiveData;

    /**
     * Property metadata handed to the delegate on every get and set; index 0 is its only entry.
     */
    static final KProperty[] stateProperties = {
            Reflection.mutableProperty1(
                    new MutablePropertyReference1Impl(
                            ConversationPaginator.class,
                            "currentState",
                            "getCurrentState()LspotIm/core/utils/ConversationPaginator$State;",
                            0
                    )
            )
    };

    public static final PaginatorCompanion companion = new PaginatorCompanion(null);

    public ConversationPaginator(
            final Function1 requestConversation,
            final PaginationEventListener paginationEventListener,
            final String postId,
            final boolean sortDescending) {
        Intrinsics.checkNotNullParameter(requestConversation, "requestConversation");
        Intrinsics.checkNotNullParameter(paginationEventListener, "paginationEventListener");
        Intrinsics.checkNotNullParameter(postId, "postId");
        this.requestConversation = requestConversation;
        this.paginationEventListener = paginationEventListener;
        this.postId = postId;
        this.sortDescending = sortDescending;
        Delegates delegates = Delegates.INSTANCE;
        // A paginator starts in InitialLoading. From there, refresh and loadNextPage do nothing
        // until a conversation arrives or onFetchError moves the state to Error.
        final Object initialValue = PaginationState.InitialLoadingState.INSTANCE;
        this.stateDelegate = (new StateTransitionLogger(initialValue));
        this.conversationLiveData = new MutableLiveData();
        Function1 onConversation;
        onConversation = conversation -> {
            if (conversation != null) {
                onConversationReceived(this, (Conversation) conversation);
            }
            return Unit.INSTANCE;
        };

        // LiveData requires observeForever to be called on the main thread, so the paginator must
        // be constructed there. The observer stays registered until it is removed, and null values
        // posted to the LiveData are skipped by the lambda above.
        this.conversationLiveData.observeForever(new FunctionObserverWrapper(onConversation));
    }

    /**
     * Static bridge used by the constructor's observer lambda; it forwards to handleConversation.
     */
    public static final void onConversationReceived(ConversationPaginator paginator, Conversation conversation) {
        paginator.handleConversation(conversation);
    }

    /**
     * Empty holder with no members; the public constructor only delegates to the private one.
     */
    public static final class PaginatorCompanion {
        public PaginatorCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private PaginatorCompanion() {
        }
    }

    /**
     * The three singleton states compare by type, while Success and Error compare and hash by
     * their fields. Setting a state equal to the current one therefore produces no transition log.
     */
    public interface PaginationState {
        final class InitialLoadingState implements PaginationState {
            public static final InitialLoadingState INSTANCE =
                    new InitialLoadingState();

            private InitialLoadingState() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof InitialLoadingState;
            }

            @Override
            public int hashCode() {
                return 1361653113;
            }

            public String toString() {
                return "InitialLoading";
            }
        }

        final class RefreshingState implements PaginationState {
            public static final RefreshingState INSTANCE =
                    new RefreshingState();

            private RefreshingState() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof RefreshingState;
            }

            @Override
            public int hashCode() {
                return -1109292088;
            }

            public String toString() {
                return "Refreshing";
            }
        }

        final class PagingLoadingState implements PaginationState {
            public static final PagingLoadingState INSTANCE =
                    new PagingLoadingState();

            private PagingLoadingState() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof PagingLoadingState;
            }

            @Override
            public int hashCode() {
                return 1153303503;
            }

            public String toString() {
                return "PagingLoading";
            }
        }

        /**
         * isEmpty is true when the page had no comment ids; isEndReached is true when the
         * conversation reported no next page.
         */
        final class SuccessState implements PaginationState {
            private final boolean isEmpty;
            private final boolean isEndReached;

            public SuccessState(boolean isEmpty, boolean isEndReached) {
                this.isEmpty = isEmpty;
                this.isEndReached = isEndReached;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SuccessState)) {
                    return false;
                }
                SuccessState that = (SuccessState) other;
                if (this.isEmpty != that.isEmpty) {
                    return false;
                }
                return this.isEndReached == that.isEndReached;
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier combination, consistent with the two-field equals above.
                return Boolean.hashCode(this.isEmpty) * 31 + Boolean.hashCode(this.isEndReached);
            }

            @Override
            public String toString() {
                return "Success(isEmpty=" + this.isEmpty + ", isEndReached=" + this.isEndReached + ")";
            }
        }

        /**
         * isPagingError is true only for a failure while a next page was loading. It is false for
         * failures during initial load, refresh or while content is shown.
         */
        final class ErrorState implements PaginationState {
            private final ConversationErrorType errorType;
            private final boolean isPagingError;

            public ErrorState(ConversationErrorType errorType, boolean isPagingError) {
                Intrinsics.checkNotNullParameter(errorType, "errorType");
                this.errorType = errorType;
                this.isPagingError = isPagingError;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ErrorState)) {
                    return false;
                } else {
                    ErrorState that = (ErrorState) other;
                    if (this.errorType != that.errorType) {
                        return false;
                    } else {
                        return this.isPagingError == that.isPagingError;
                    }
                }
            }

            public int hashCode() {
                int result = this.errorType.hashCode();
                return result * 31 + Boolean.hashCode(this.isPagingError);
            }

            public String toString() {
                ConversationErrorType type = this.errorType;
                boolean pagingError = this.isPagingError;
                return "Error(errorType=" + type + ", isPagingError=" + pagingError + ")";
            }

            /**
             * Default-argument bridge: when bit 2 of mask is set, isPagingError is forced to false
             * whatever was passed, as onFetchError does with mask 2.
             */
            public ErrorState(ConversationErrorType errorType, boolean isPagingError, int mask,
                    DefaultConstructorMarker marker) {
                this(errorType, (mask & 2) != 0 ? false : isPagingError);
            }
        }
    }

    /**
     * Builds the request for a given offset. The third argument is true exactly when offset is 0,
     * and the other literal arguments are the same for every call.
     */
    private ReadConversationUseCase.InParams createRequestParams(int offset) {
        return new ReadConversationUseCase.InParams(
                this.postId,
                offset,
                offset == 0,
                null,
                null,
                null,
                16,
                null,
                null,
                2,
                false,
                false,
                null,
                sortDescending
        );
    }

    private PaginationState getCurrentState() {
        // The cast holds because setState accepts only PaginationState and the delegate starts
        // with InitialLoadingState.
        return (PaginationState) stateDelegate.getValue(ConversationPaginator.this, stateProperties[0]);
    }

    /**
     * Runs for every non-null Conversation from the LiveData, whatever the current state, so a
     * response can move even Error or InitialLoading to Success. Example: offset 20, two comment
     * ids and hasNext false give Success(isEmpty=false, isEndReached=true), then Loading(false),
     * and no Empty event.
     */
    private void handleConversation(Conversation conversation) {
        offset = conversation.getOffset();
        boolean isEmpty = conversation.getCommentsIds().isEmpty();
        boolean isEndReached = !conversation.getHasNext();
        setState(new PaginationState.SuccessState(isEmpty, isEndReached));
        paginationEventListener.onEvent(new PaginationEvent.Loading(false));
        if (isEmpty) {
            paginationEventListener.onEvent(
                    PaginationEvent.Empty.INSTANCE
            );
        }
    }

    private void invokeRequest(ReadConversationUseCase.InParams params) {
        requestConversation.invoke(params);
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces params with a first-page request at offset
     * 0, so a plain refresh starts again from the top.
     */
    public static void refresh$default(
            ConversationPaginator paginator, ReadConversationUseCase.InParams params, int mask,
            Object marker) {
        if ((mask & 1) != 0) {
            params = paginator.createRequestParams(0);
        }

        paginator.refresh(params);
    }

    private void setState(PaginationState state) {
        // Each write passes through StateTransitionLogger.afterChange, which logs the transition
        // when the value differs.
        stateDelegate.setValue(this, stateProperties[0], state);
    }

    public final MutableLiveData getConversationLiveData() {
        return conversationLiveData;
    }

    /**
     * Only Success starts a page request. In the loading and error states the call does nothing,
     * so a second call cannot start a request on top of one in flight. The isEmpty and
     * isEndReached flags are not read here.
     */
    public final void loadNextPage() {
        PaginationState currentState = ConversationPaginator.this.getCurrentState();
        if (currentState instanceof PaginationState.SuccessState) {
            ConversationPaginator.this.setState(PaginationState.PagingLoadingState.INSTANCE);
            ConversationPaginator.this.paginationEventListener.onEvent(
                    new PaginationEvent.PagingStarted(true));
            // Uses the offset stored by the last handleConversation, so pages advance only as
            // responses arrive.
            ConversationPaginator.this.invokeRequest(createRequestParams(ConversationPaginator.this.offset));
        }

    }

    /**
     * Loading(false) is sent first on every call. A failure during initial load, refresh or while
     * content is shown becomes Error with isPagingError false and sends ErrorShown. A failed page
     * load becomes Error with isPagingError true and sends no ErrorShown. In Error, the state is
     * left as it is.
     */
    public final void onFetchError(Throwable error, ConversationErrorType conversationErrorType) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(conversationErrorType, "conversationErrorType");
        OwLogger.Companion.logWarning(
                LogTag.TAG,
                "Error fetching conversation: " + error.getMessage());
        ConversationPaginator.this.paginationEventListener.onEvent(
                new PaginationEvent.Loading(false)
        );
        PaginationState currentState = ConversationPaginator.this.getCurrentState();
        if (((currentState instanceof PaginationState.InitialLoadingState)
                        ? true
                        : (currentState instanceof PaginationState.RefreshingState))
                ? true
                : (currentState instanceof PaginationState.SuccessState)) {
            ConversationPaginator.this.setState(new PaginationState.ErrorState(conversationErrorType, false, 2, null));
            ConversationPaginator.this.paginationEventListener.onEvent(
                    new PaginationEvent.ErrorShown(conversationErrorType));
        } else if ((currentState instanceof PaginationState.PagingLoadingState)) {
            ConversationPaginator.this.setState(new PaginationState.ErrorState(conversationErrorType, true));
        } else {
            if (currentState instanceof PaginationState.ErrorState) {

            }

        }
    }

    /**
     * Refresh is accepted only from Success or Error: the state becomes Refreshing, Loading(true)
     * is sent, and params go to requestConversation unchanged. In InitialLoading, PagingLoading or
     * Refreshing the call is dropped, so a refresh does not start while a request is already
     * pending.
     */
    public final void refresh(
            ReadConversationUseCase.InParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        PaginationState currentState = ConversationPaginator.this.getCurrentState();
        if ((currentState instanceof PaginationState.SuccessState)
                ? true
                : (currentState instanceof PaginationState.ErrorState)) {
            ConversationPaginator.this.setState(PaginationState.RefreshingState.INSTANCE);
            ConversationPaginator.this.paginationEventListener.onEvent(new PaginationEvent.Loading(true));
            ConversationPaginator.this.invokeRequest(params);
        } else {
            if ((currentState instanceof PaginationState.InitialLoadingState)
                    ? true
                    : currentState instanceof PaginationState.PagingLoadingState) {

            } else {
                if (currentState instanceof PaginationState.RefreshingState) {

                }

            }
        }
    }
}
