package landaZo.core.view.subscriberbadge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.DrawableRes;
import landaZo.core.domain.model.OWSubscriberBadgeConfiguration;

/**
 * Mark next to a subscriber's name in a comment row, drawn in the brand colour.
 */
public class OWUserSubscriberBadge extends AppCompatImageView {

    public OWUserSubscriberBadge(Context context) {
        this(context, null);
    }

    public OWUserSubscriberBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    /** The config's badge (null: the default one) in the given colour. */
    public final void setBadge(OWSubscriberBadgeConfiguration configuration, int color) {
        setImageResource(DrawableRes.starFilled);
        setColorFilter(color);
        setContentDescription(configuration != null ? configuration.getType() : null);
    }
}
