package landaZo.core.view.typingview;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * Typing-dots view of the realtime indicator (its animation members come with the realtime screen).
 */
public class TypingView extends View {
    public TypingView(Context context) {
        super(context);
    }

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
