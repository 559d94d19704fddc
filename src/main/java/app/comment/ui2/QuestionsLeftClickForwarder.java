package app.comment.ui2;

import kotlin.Unit;

import functions.NullaryFunction;

import kotlin.jvm.internal.Lambda;

/**
 * Forwards a click on the rightSection root to the shared question click handler.
 */
final class QuestionsLeftClickForwarder extends Lambda implements NullaryFunction {

    final NullaryFunction callback;

    QuestionsLeftClickForwarder(NullaryFunction callback) {
        super(0);
        this.callback = callback;
    }

    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        callback.invoke();
    }
}
