package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * A button's own background (its shape and insets kept) drawn in the given colour.
 */
public class InsetBackgroundDrawable extends InsetDrawable {

    public InsetBackgroundDrawable(Drawable drawable, int color) {
        super(drawable.mutate(), 0);
        setTint(color);
    }
}
