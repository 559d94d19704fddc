/*
 * Renders one comment label as a rounded chip with text and a remotely loaded icon, styled by one
 * of three states. bind stores the label id, color, theme and state, sets the text, starts the
 * icon load and then calls applyState, which rebuilds the background and tints the text and icon.
 * setIsSelected later switches only between the two writing states and calls applyState again.
 * Child views are reached through findCachedView, which remembers the results of findViewById.
 */
package landaZo.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import landaZo.core.R;

import theme.ThemeParams;

/**
 * A comment label.
 * Label can be viewed in 3 cases

- **while reading** a comment from the thread. **[LabelState.READING]**
- **while writing** a comment and the label is **current selected**. **[LabelState.WRITING_SELECTED]**
- **while writing** a comment and the label is **not selected** **[LabelState.WRITING_IDLE]**
 */
public final class CommentLabelView extends FrameLayout {

    /**
     * Boxed so applyState can tell "not yet bound" (null) from a real color; while it is null,
     * applyState changes nothing.
     */
    private Integer labelColor;
    /**
     * Set by bind; getLabelId throws until then.
     */
    private String labelId;
    /**
     * Null until bind or setIsSelected sets it; once it is READING, setIsSelected does nothing.
     */
    private LabelState state;
    /**
     * May be null; then applyState treats dark mode as off and WRITING_IDLE keeps a white
     * background.
     */
    private ThemeParams themeParams;
    /**
     * Created by findCachedView on first use; maps a view id to the child found in the inflated
     * layout.
     */
    private HashMap viewCache;

    public CommentLabelView(Context context, AttributeSet attrs) {
        // Mask 4 makes the delegated constructor use 0 for defStyleAttr while keeping attrs.
        this(context, attrs, 0, 4, null);
    }

    public CommentLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the label layout into this FrameLayout, so the text and icon children exist
        // before any bind.
        View.inflate(context, R.layout.landazo_core_layout_comment_label, this);
    }

    public CommentLabelView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Binds the label data & styles
     */
    public final void bind(final LabelParams params, final ThemeParams themeParams, 
            final LabelState state) {
        // The fields are stored before applyState runs, because applyState reads color, state and
        // theme from the fields, not from these parameters.
        this.labelId = params.getId();
        this.labelColor = params.getColor();
        this.state = state;
        this.themeParams = themeParams;
        final TextView labelText = (TextView)this.findCachedView(R.id.landazo_core_tv_label);
        labelText.setText(params.getText());
        this.loadIcon(params.getIconUrl());
        this.applyState();
    }

    // Binds with the state defaulting to READING when bit 4 of the mask is set
    public static void bind$default(final CommentLabelView view, final LabelParams params,
            final ThemeParams themeParams, final LabelState state, final int mask, final Object marker) {
        view.bind(params, themeParams, (mask & 4) != 0 ? LabelState.READING : state);
    }

    /**
     * Returns the id from the last bind; called before any bind, it throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    public final String getLabelId() {
        final String labelId = this.labelId;
        if (labelId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelId");
        }
        return labelId;
    }

    /**
     * True selects WRITING_SELECTED and false WRITING_IDLE. Before any bind the state is still
     * set, but applyState draws nothing because labelColor is null.
     */
    public final void setIsSelected(final boolean state) {
        if (this.state != LabelState.READING) {
            final LabelState newState;
            if (state) {
                newState = LabelState.WRITING_SELECTED;
            } else {
                newState = LabelState.WRITING_IDLE;
            }

            this.state = newState;
            this.applyState();
        }
    }

    /**
     * Picks the background and tint from the state, dark mode and label color; it returns without
     * changes while the state or the color is unset.
     */
    private final void applyState() {
        final ThemeParams themeParams = this.themeParams;
        boolean applyLabelColor = false;
        boolean darkMode;
        if (themeParams != null) {
            final Context context = this.getContext();
            darkMode = themeParams.isDarkModeEnabled(context);
        } else {
            darkMode = false;
        }

        final LabelState state = this.state;
        if (state != null) {
            final Number labelColor = this.labelColor;
            if (labelColor != null) {
                final int color = labelColor.intValue();
                switch (state) {
                    case READING:
                        Integer backgroundAlpha;
                        if (darkMode) {
                            // 255 * 0.2 truncates to 51, so in dark mode the label color fills the
                            // chip at about 20% opacity; in light mode 255 * 0.1 = 25.5 truncates
                            // to 25.
                            backgroundAlpha = (int) (255 * 0.2);
                        } else {
                            backgroundAlpha = (int) (255 * 0.1);
                        }

                        this.applyBackground(color, backgroundAlpha, (Integer)null);
                        applyLabelColor = true;
                        break;
                    case WRITING_IDLE:
                        // -1 is the ARGB int 0xFFFFFFFF, opaque white. The theme's dark color
                        // replaces it only when dark mode is on and themeParams is present.
                        int backgroundColor = -1;
                        if (darkMode) {
                            final ThemeParams currentThemeParams = this.themeParams;
                            if (currentThemeParams != null) {
                                backgroundColor = currentThemeParams.getDarkColor();
                            }
                        }

                        // Passing no alpha leaves the fill opaque, and the label color draws a
                        // border around the chip.
                        this.applyBackground(backgroundColor, (Integer)null, color);
                        applyLabelColor = true;
                        break;
                    case WRITING_SELECTED:
                        // 178.5 truncates to alpha 178, about 70% of the label color. Text and
                        // icon turn white (-1), and applyLabelColor stays false, so the block
                        // below does not tint them again.
                        this.applyBackground(color, (int) 178.5, (Integer)null);
                        ((TextView)this.findCachedView(R.id.landazo_core_tv_label)).setTextColor(-1);
                        ((ImageView)this.findCachedView(R.id.landazo_core_iv_label)).setColorFilter(-1);
                        break;
                    default:
                        break;
                }

                // Reached for READING and WRITING_IDLE, which tint both the text and the icon with
                // the label color.
                if (applyLabelColor) {
                    ((TextView)this.findCachedView(R.id.landazo_core_tv_label)).setTextColor(color);
                    ((ImageView)this.findCachedView(R.id.landazo_core_iv_label)).setColorFilter(color);
                }
            }
        }
    }

    private final void loadIcon(final String url) {
        Glide.with(this.getContext()).load(url).into((ImageView)this.findCachedView(R.id.landazo_core_iv_label));
    }

    /**
     * Builds a new GradientDrawable on each call, so nothing from the previous state carries over.
     * The corner radius is 3 dp and the stroke 1 dp; at a density of 2.0 that gives a 6 px radius
     * and a 2 px stroke. A null alpha leaves the drawable opaque and a null border color draws no
     * stroke.
     */
    private final void applyBackground(final int backgroundColor, 
            final Integer backgroundAlpha, final Integer borderColor) {
        final GradientDrawable drawable = new GradientDrawable();
        final float density = this.getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(3.0F * density);
        drawable.setColor(backgroundColor);
        if (backgroundAlpha != null) {
            // GradientDrawable alpha applies to the whole drawable, fill and stroke alike.
            drawable.setAlpha(backgroundAlpha.intValue());
        }

        if (borderColor != null) {
            drawable.setStroke((int) (1 * density), borderColor.intValue());
        }
        this.setBackground(drawable);
    }

    /**
     * Returns the child with the given id and calls findViewById only on a miss. An id that is not
     * found is stored as null, so it is looked up again on every later call.
     */
    public View findCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * READING is the state bind$default falls back to and, once bound, never changes;
     * setIsSelected swaps between the two WRITING states.
     */
    public enum LabelState {
        WRITING_IDLE,
        WRITING_SELECTED,
        READING
    }

    /**
     * Holds the label id, display text, ARGB color and icon URL that bind reads; it has no
     * setters.
     */
    public static final class LabelParams {
        private String id;
        private String text;
        private int color;
        private String iconUrl;

        public LabelParams(String id, String text, int color, String iconUrl) {
            this.id = id;
            this.text = text;
            this.color = color;
            this.iconUrl = iconUrl;
        }

        public final int getColor() {
            return color;
        }

        public final String getIconUrl() {
            return iconUrl;
        }

        public final String getId() {
            return id;
        }

        public final String getText() {
            return text;
        }
    }
}
