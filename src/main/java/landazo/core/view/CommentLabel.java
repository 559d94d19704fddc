/*
 * Draws a comment label as a horizontal row: a 14dp icon, then 13sp text with a start margin. The
 * constructor builds both child views once. bind paints the text, the icon tint and a rounded 1dp
 * outline in the label's colour, and loads the icon URL with Glide. getLabelId reads back the
 * bound label's id, and is null before the first bind.
 */
package landaZo.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A comment's label (as the conversation config names it): its icon and text in the label's
 * colour, on a rounded outline of that colour.
 */
public class CommentLabel extends LinearLayout {

    /** The label shown: its config id, text, colour and icon URL. */
    public static final class LabelParams {
        private final String id;
        private final String text;
        private final int color;
        private final String imageUrl;

        public LabelParams(String id, String text, int color, String imageUrl) {
            this.id = id;
            this.text = text;
            this.color = color;
            this.imageUrl = imageUrl;
        }

        public final String getId() {
            return id;
        }

        public final String getText() {
            return text;
        }

        public final int getColor() {
            return color;
        }

        public final String getImageUrl() {
            return imageUrl;
        }
    }

    private final ImageView icon;
    private final TextView text;
    private LabelParams params;

    public CommentLabel(Context context) {
        this(context, null);
    }

    public CommentLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Vertical padding is 4dp and horizontal padding is twice that; at density 2.0, dp(4) is 8
        // px, so the sides get 16 px.
        int padding = dp(4);
        setPadding(padding * 2, padding, padding * 2, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(14), dp(14)));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMarginStart(padding);
        addView(text, textParams);
    }

    public final void bind(LabelParams params) {
        this.params = params;
        text.setText(params.getText());
        text.setTextColor(params.getColor());
        // The colour filter tints whatever image Glide loads, so the icon always matches the text
        // and outline.
        icon.setColorFilter(params.getColor());
        // A new drawable on each bind keeps labels from sharing one mutable outline.
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(12));
        outline.setStroke(dp(1), params.getColor());
        setBackground(outline);
        String url = params.getImageUrl();
        // A null or empty URL hides the icon with GONE, so it takes no space. Otherwise it is made
        // visible again, since a rebound view may still be hidden from an earlier label without an
        // icon.
        if (url == null || url.isEmpty()) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(icon);
        }
    }

    public final String getLabelId() {
        return params != null ? params.getId() : null;
    }

    /**
     * Rounds to the nearest pixel: dp(14) at density 2.75 is 38.5, which rounds to 39 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
