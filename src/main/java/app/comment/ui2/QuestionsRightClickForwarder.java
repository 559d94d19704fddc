package app.comment.ui2;

import J7.Unit;

import functions.NullaryFunction;

import support.Lambda;

/**
 * Forwards a click on the leftSection root to the same shared question click handler.
 */
final class QuestionsRightClickForwarder extends Lambda implements NullaryFunction {

    final NullaryFunction callback;

    QuestionsRightClickForwarder(NullaryFunction callback) {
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
