/*
 * Combines a SharedPreferencesProvider lookup with a comment repository update, on the base
 * UseCase's I/O dispatcher. The caller supplies a post id and thread flag in InParams; doExecute
 * narrows it and saveThreadPreference does the lookup and the repository call in that order. Both
 * dependencies are fixed in the constructor and are the only state.
 */
package app.usecase;

import preferences.SharedPreferencesProvider;
import app.comment.repository.CommentRepository;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

public final class SaveThreadPreferenceUseCase extends UseCase {
    private final CommentRepository commentRepository;
    /**
     * Used only to look up the value handed to the repository.
     */
    private final SharedPreferencesProvider sharedPreferences;

    /**
     * Value holder whose equality and hash cover both the id and the flag.
     */
    public static final class InParams implements UseCaseParams {
        private final boolean isThread;
        private final String postId;

        public InParams(String postId, boolean isThread) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            this.postId = postId;
            this.isThread = isThread;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InParams)) {
                return false;
            }
            InParams inParams = (InParams) obj;
            if (!Intrinsics.areEqual((Object) this.postId, (Object) inParams.postId) || this.isThread != inParams.isThread) {
                return false;
            }
            return true;
        }

        public final String getPostId() {
            return this.postId;
        }

        public int hashCode() {
            // For postId "a" (hash 97) and isThread true: 97 * 31 + 1231 = 4238; with false the
            // last term is 1237, giving 4244.
            return (this.postId.hashCode() * 31) + Boolean.hashCode(this.isThread);
        }

        public final boolean isThread() {
            return this.isThread;
        }

        public String toString() {
            return "InParams(postId=" + this.postId + ", isThread=" + this.isThread + ")";
        }
    }

    public SaveThreadPreferenceUseCase(CommentRepository commentRepository, SharedPreferencesProvider sharedPreferencesProvider, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        // super runs first, so a null dispatcher provider fails inside io() before any named
        // check.
        super(coroutineDispatcherProvider.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        // The preferences source is checked under the name sharedPreferencesProvider, in the order
        // the parameters are declared.
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
        this.sharedPreferences = sharedPreferencesProvider;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // Passing params of another type throws ClassCastException here.
        return saveThreadPreference((InParams) useCaseParams, continuation);
    }

    protected Object saveThreadPreference(InParams inParams, Continuation continuation) {
        // postId is first mapped through getSpotId, so the repository receives that key and not
        // the raw id. The call is synchronous, the continuation is unused, and Unit is returned.
        this.commentRepository.refreshConversation(this.sharedPreferences.getSpotId(inParams.getPostId()), inParams.isThread());
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
