/*
 * Sends a post id and a CloudinaryLoginRequest to the comment repository's
 * fetchCloudinarySignature, running on the I/O dispatcher handed to the base UseCase. The caller
 * builds an InParams, the base class passes it back through doExecute, and loginToCloudinary
 * forwards both values unchanged. The repository reference is the only state, and it is set once
 * in the constructor.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;
import kotlin.coroutines.Continuation;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

public final class CloudinaryLoginUseCase extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * Immutable value holder whose equals and hashCode compare both fields by value, so two
     * InParams built from the same id and request are interchangeable.
     */
    public static final class InParams implements UseCaseParams {
        private final CloudinaryLoginRequest cloudinarySignRequest;
        private final String postId;

        public InParams(String postId, CloudinaryLoginRequest cloudinaryLoginRequest) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            // The failure message uses the name cloudinarySignRequest, the field's name, not this
            // parameter's.
            Intrinsics.checkNotNullParameter(cloudinaryLoginRequest, "cloudinarySignRequest");
            this.postId = postId;
            this.cloudinarySignRequest = cloudinaryLoginRequest;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InParams)) {
                return false;
            }
            InParams inParams = (InParams) obj;
            if (!Intrinsics.areEqual((Object) this.postId, (Object) inParams.postId) || !Intrinsics.areEqual((Object) this.cloudinarySignRequest, (Object) inParams.cloudinarySignRequest)) {
                return false;
            }
            return true;
        }

        public final CloudinaryLoginRequest getCloudinaryLoginRequest() {
            return this.cloudinarySignRequest;
        }

        public final String getPostId() {
            return this.postId;
        }

        public int hashCode() {
            // The constructor checks make both fields non-null, so no null guard is needed here;
            // for postId "a" (hash 97) the result is 3007 plus the request's hash.
            return (this.postId.hashCode() * 31) + this.cloudinarySignRequest.hashCode();
        }

        public String toString() {
            return "InParams(postId=" + this.postId + ", cloudinarySignRequest=" + this.cloudinarySignRequest + ")";
        }
    }

    public CloudinaryLoginUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        // Java runs super first, so io() is called before the null checks below; a null dispatcher
        // provider fails inside io() with a NullPointerException, not with the named check.
        super(coroutineDispatcherProvider.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // Any UseCaseParams that is not this InParams throws ClassCastException here.
        return loginToCloudinary((InParams) useCaseParams, continuation);
    }

    protected Object loginToCloudinary(InParams inParams, Continuation continuation) {
        // The continuation is passed on, so the repository call may suspend, and its return value
        // goes straight back to the base class.
        return this.commentRepository.fetchCloudinarySignature(inParams.getPostId(), inParams.getCloudinaryLoginRequest(), continuation);
    }
}
