package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;

import landaZo.core.presentation.flow.comment.mentions.SpannableEditText;

/**
 * Comment text input with mentions (its members come with the creation screen).
 */
public class FloatingInputEditText extends SpannableEditText {
    public FloatingInputEditText(Context context) {
        super(context, null);
    }

    public FloatingInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
