/*
 * Deferred task that, once the view has been cut, switches the view to the expanded state with its
 * full text and then renders it again. The render uses the current minimized flag, collapsed line
 * count and URL click callback.
 */
package landaZo.core.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import functions.UnaryFunction;

import kotlin.jvm.internal.Lambda;

final class MaximizeRefresher extends Lambda implements Function0 {
    final ResizableTextView textView;
    final UnaryFunction callback;

    MaximizeRefresher(ResizableTextView resizableTextView, UnaryFunction urlClickListener) {
        super(0);
        this.textView = resizableTextView;
        this.callback = urlClickListener;
    }

    @Override
    public Object invoke() {
        if (ResizableTextView.isTruncatedFor(this.textView)) {
            this.textView.updateInputText(ResizableTextView.getFullText(this.textView), false);
            ResizableTextView resizableTextView = this.textView;
            // isMinimized is read again here because updateInputText may have just set it to
            // false. The callback is passed here because updateInputText renders without one.
            ResizableTextView.updateTextFor(resizableTextView, ResizableTextView.isMinimizedFor(resizableTextView), ResizableTextView.getCollapsedLines(this.textView), this.callback);
        }
        return Unit.INSTANCE;
    }
}
