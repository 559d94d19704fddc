package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Row of selectable comment labels (its members come with the creation screen).
 */
public class CommentLabelsContainer extends LinearLayout {
    public CommentLabelsContainer(Context context) {
        super(context);
    }

    public CommentLabelsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
