/*
 * Runs as a coroutine that owns an inner channel. If the coroutine fails, it closes that channel
 * with the exception. If it resumes normally, it closes the channel with no cause.
 */
package app.channels;

import kotlin.Unit;

import continuations.CoroutineContext;

import coroutine.AuthorBadgeBinding;

final class ChannelCoroutine extends AbstractCoroutine implements Channel {

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public ChannelCoroutine(CoroutineContext parentContext, BidirectionalChannel parent) {
        super(parentContext, parent, true, true);
    }


    @Override
    protected void handleFailure(Throwable exception, boolean handled) {
        // The exception goes to the context's exception handler only when closing the channel
        // returned false and the failure was not already handled.
        if (!getInnerChannel().close(exception) && !handled) {
            AuthorBadgeBinding.handleException(getContext(), exception);
        }
    }


    @Override
    public void resumeWith(Object result) {
        // The result is cast to Unit, so a result of any other type throws ClassCastException
        // here.
        start((Unit) result);
    }

    protected void start(Unit unit) {
        // Mask 1 makes closeDefault pass a null cause, so the channel closes without an error.
        Receiver.Defaults.closeDefault(getInnerChannel(), null, 1, null);
    }
}
