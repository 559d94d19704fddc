/*
 * Clears the captured comment's new-blitz flag when invoked. bindViewedTracking creates one per
 * tracked comment and hands it to the ViewedTracker together with the action that reports
 * MARK_AS_VIEWED.
 */
package app.comment.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.comment.ConversationItem;

final class MarkAsViewedAction extends Lambda implements Function0 {
    final ConversationItem.CommentItem comment;

    MarkAsViewedAction(ConversationItem.CommentItem comment) {
        super(0);
        this.comment = comment;
    }

    public final void invokeAction() {
        comment.setNewBlitzComment(false);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
