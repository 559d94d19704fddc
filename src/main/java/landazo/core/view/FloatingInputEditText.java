package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment text input with mentions (its members come with the creation screen).
 */
public class FloatingInputEditText extends AppCompatEditText {
    public FloatingInputEditText(Context context) {
        super(context);
    }

    public FloatingInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
