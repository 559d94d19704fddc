package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import android.widget.TextView;

import moderation.ModerationCategory;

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

    private final TextView label = new TextView(getContext());

    /** Shows the label of the moderation category and makes the notice visible. */
    public void showCategory(ModerationCategory category) {
        if (label.getParent() == null) addView(label);
        label.setText(category.getLabelRes());
        setVisibility(VISIBLE);
    }
}
