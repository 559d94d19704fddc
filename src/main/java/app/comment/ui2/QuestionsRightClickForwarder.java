/*
 * Zero-argument wrapper that passes each invocation to the wrapped Function0 and returns Unit.
 * CommunityQuestionsViewHolder uses it for the leftSection root's click.
 */
package app.comment.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class QuestionsRightClickForwarder extends Lambda implements Function0 {

    final Function0 callback;

    QuestionsRightClickForwarder(Function0 callback) {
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
