/*
 * Use case on the io dispatcher that fetches a post by id. FetchPostParams is a value object of
 * the id and two flags, with equality, hash and text form over all three fields; doExecute casts
 * the params to it and loadPost unpacks them into repository.fetchPost together with the
 * continuation.
 */
package social;

import app.comment.repository.UserRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;

/**
 * Fetches a post through the user repository, with options for remote fetching and local saving.
 */
// The conversation view models name this use case RefreshUserUseCase, its params FetchPostParams(postId, forceFetchFromRemote, saveLocally).
public final class FetchPostUseCase extends UseCase {
    private final UserRepository userRepository;

    public FetchPostUseCase(UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.userRepository = userRepository;
    }

    /**
     * Immutable, and equal instances hash alike, so instances work as map keys.
     */
    public static final class FetchPostParams implements UseCaseParams {
        private final boolean forceFetchFromRemote;
        private final String postId;
        private final boolean saveLocally;

        public FetchPostParams(String postId, boolean forceFetchFromRemote, boolean saveLocally) {
            // A null postId is rejected; an empty one is accepted.
            Intrinsics.checkNotNullParameter(postId, "postId");
            this.postId = postId;
            this.forceFetchFromRemote = forceFetchFromRemote;
            this.saveLocally = saveLocally;
        }

        public final boolean isForceFetchFromRemote() {
            return this.forceFetchFromRemote;
        }

        public final String getPostId() {
            return this.postId;
        }

        public final boolean isSaveLocally() {
            return this.saveLocally;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FetchPostParams)) {
                return false;
            }
            FetchPostParams inParams = (FetchPostParams) other;
            // All three fields must match; e.g. the same postId with saveLocally true and false
            // are not equal.
            if (Intrinsics.areEqual(this.postId, inParams.postId) && this.forceFetchFromRemote == inParams.forceFetchFromRemote && this.saveLocally == inParams.saveLocally) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With Boolean.hashCode giving 1231 for true and 1237 for false, ("a", false, true)
            // hashes to (97*31 + 1237)*31 + 1231 = 132795; long ids wrap around in int arithmetic.
            return (((this.postId.hashCode() * 31) + Boolean.hashCode(this.forceFetchFromRemote)) * 31) + Boolean.hashCode(this.saveLocally);
        }

        @Override
        public String toString() {
            // Text starts with InParams, e.g. InParams(postId=a, forceFetchFromRemote=false,
            // saveLocally=true).
            return "InParams(postId=" + this.postId + ", forceFetchFromRemote=" + this.forceFetchFromRemote + ", saveLocally=" + this.saveLocally + ")";
        }

        // Defaults: forceFetchFromRemote = false, saveLocally = true.
        public FetchPostParams(String postId, boolean forceFetchFromRemote, boolean saveLocally, int mask, DefaultConstructorMarker marker) {
            // Mask bits 2 and 4 select the defaults; bit 1 for postId has none. E.g. mask 6 yields
            // (postId, false, true) whatever flags are passed, while mask 4 keeps the given
            // forceFetchFromRemote.
            this(postId, (mask & 2) != 0 ? false : forceFetchFromRemote, (mask & 4) != 0 ? true : saveLocally);
        }
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams params, Continuation $completion) {
        // Params of another type throw ClassCastException here.
        return loadPost((FetchPostParams) params, $completion);
    }

    protected Object loadPost(FetchPostParams params, Continuation $completion) {
        // The continuation goes through, so fetchPost may suspend; its return value, a result or
        // the suspension marker, is passed back untouched.
        return this.userRepository.fetchPost(params.getPostId(), params.isForceFetchFromRemote(), params.isSaveLocally(), $completion);
    }
}
