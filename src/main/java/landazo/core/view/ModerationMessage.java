package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Moderation notice shown under the comment being written (its members come with the creation screen).
 */
public class ModerationMessage extends LinearLayout {
    public ModerationMessage(Context context) {
        super(context);
    }

    public ModerationMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
