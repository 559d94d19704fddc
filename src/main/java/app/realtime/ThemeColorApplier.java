/*
 * Applies colors from an OWTheme to views. Each apply method picks one color role and resolves it
 * for dark or light mode through UIColor.getColor. It then sets that color as text color, hint
 * color, background color, background tint, shape fill or shape stroke. Every apply method does
 * nothing when the theme, the role or the resolved color is null, and it skips null entries in the
 * view list. The fill and stroke variants go through applyShapeColor and applyShapeStroke, which
 * mutate each view's existing background drawable instead of replacing it, while getTheme and
 * getThemeConfig read the theme and its style enforcement setting from OwManager customizations.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import manager.OwManager;
import config.ThemeConfig;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;

public abstract class ThemeColorApplier {
    /**
     * A null color leaves every view untouched, so callers can pass an unresolved theme color
     * straight in. On a background that is not a ColorDrawable, setBackgroundColor replaces it and
     * any shape is lost; the BackgroundShape methods recolor the shape instead.
     */
    public static final void applyBackgroundColor(Integer num, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (num != null) {
            for (View view : viewArr) {
                if (view != null) {
                    view.setBackgroundColor(num.intValue());
                }
            }
        }
    }

    /**
     * Looks up the secondary text role and resolves it for the mode, then leaves the null checks
     * to setTextColors, so a missing theme, role or mode color turns into a no-op there.
     */
    public static final void applySecondaryTextColor(OWTheme oWTheme, boolean isDarkMode, TextView... textViewArr) {
        Integer color;
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        UIColor secondaryTextColor = oWTheme != null ? oWTheme.getSecondaryTextColor() : null;
        if (secondaryTextColor != null) {
            color = secondaryTextColor.getColor(isDarkMode);
        } else {
            color = null;
        }
        // Arrays.copyOf passes a new array holding the same views, null entries included, so
        // setTextColors sees exactly the caller's list.
        setTextColors(color, Arrays.copyOf(textViewArr, textViewArr.length));
    }

    /**
     * Same flow as applySecondaryTextColor, using the tertiary text role.
     */
    public static final void applyTertiaryTextColor(OWTheme oWTheme, boolean isDarkMode, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        UIColor tertiaryTextColor = oWTheme != null ? oWTheme.getTertiaryTextColor() : null;
        setTextColors(tertiaryTextColor != null ? tertiaryTextColor.getColor(isDarkMode) : null, Arrays.copyOf(textViewArr, textViewArr.length));
    }

    /**
     * Unboxes the color once and sets it on each non-null TextView; a null color or an empty list
     * changes nothing.
     */
    public static final void setTextColors(Integer num, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        if (num != null) {
            int intValue = num.intValue();
            for (TextView textView : textViewArr) {
                if (textView != null) {
                    textView.setTextColor(intValue);
                }
            }
        }
    }

    /**
     * Same contract as setTextColors, but sets the hint color that a TextView shows while its text
     * is empty.
     */
    public static final void setHintTextColors(Integer num, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        if (num != null) {
            int intValue = num.intValue();
            for (TextView textView : textViewArr) {
                if (textView != null) {
                    textView.setHintTextColor(intValue);
                }
            }
        }
    }

    /**
     * Reuses the tertiary text role for hints, so in a given mode the hint and the tertiary text
     * always share one color.
     */
    public static final void applyTertiaryTextHint(OWTheme oWTheme, boolean isDarkMode, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        UIColor tertiaryTextColor = oWTheme != null ? oWTheme.getTertiaryTextColor() : null;
        setHintTextColors(tertiaryTextColor != null ? tertiaryTextColor.getColor(isDarkMode) : null, Arrays.copyOf(textViewArr, textViewArr.length));
    }

    /**
     * Same flow as applySecondaryTextColor, using the primary text role.
     */
    public static final void applyPrimaryTextColor(OWTheme oWTheme, boolean isDarkMode, TextView... textViewArr) {
        Integer color;
        Intrinsics.checkNotNullParameter(textViewArr, "view");
        UIColor primaryTextColor = oWTheme != null ? oWTheme.getPrimaryTextColor() : null;
        if (primaryTextColor != null) {
            color = primaryTextColor.getColor(isDarkMode);
        } else {
            color = null;
        }
        setTextColors(color, Arrays.copyOf(textViewArr, textViewArr.length));
    }

    /**
     * Sets a stroke in the primary separator color on each view's background shape. The context
     * for the stroke width comes from each view itself, unlike applyPrimaryBorderStroke, which
     * uses one passed-in context.
     */
    public static final void applyPrimarySeparatorStroke(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor primarySeparatorColor = oWTheme.getPrimarySeparatorColor();
            if (primarySeparatorColor != null) {
                Integer color = primarySeparatorColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            Context context = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            applyShapeStroke(context, intValue, view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyPrimarySeparatorStroke, using the secondary separator color.
     */
    public static final void applySecondarySeparatorStroke(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor secondarySeparatorColor = oWTheme.getSecondarySeparatorColor();
            if (secondarySeparatorColor != null) {
                Integer color = secondarySeparatorColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            Context context = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            applyShapeStroke(context, intValue, view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyPrimarySeparatorStroke, using the tertiary separator color.
     */
    public static final void applyTertiarySeparatorStroke(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor tertiarySeparatorColor = oWTheme.getTertiarySeparatorColor();
            if (tertiarySeparatorColor != null) {
                Integer color = tertiarySeparatorColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            Context context = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            applyShapeStroke(context, intValue, view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the secondary background role and lets applyBackgroundColor skip a null color or
     * null views.
     */
    public static final void applySecondaryBackground(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Integer color;
        Intrinsics.checkNotNullParameter(viewArr, "view");
        UIColor secondaryBackgroundColor = oWTheme != null ? oWTheme.getSecondaryBackgroundColor() : null;
        if (secondaryBackgroundColor != null) {
            color = secondaryBackgroundColor.getColor(isDarkMode);
        } else {
            color = null;
        }
        applyBackgroundColor(color, Arrays.copyOf(viewArr, viewArr.length));
    }

    /**
     * Tints instead of replacing the background, so the drawable and its shape stay;
     * ColorStateList.valueOf gives the one brand color for every state.
     */
    public static final void applyBrandBackgroundTint(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor brandColor = oWTheme.getBrandColor();
            if (brandColor != null) {
                Integer color = brandColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            view.setBackgroundTintList(ColorStateList.valueOf(intValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as applySecondaryBackground, using the primary background role.
     */
    public static final void applyPrimaryBackground(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Integer color;
        Intrinsics.checkNotNullParameter(viewArr, "view");
        UIColor primaryBackgroundColor = oWTheme != null ? oWTheme.getPrimaryBackgroundColor() : null;
        if (primaryBackgroundColor != null) {
            color = primaryBackgroundColor.getColor(isDarkMode);
        } else {
            color = null;
        }
        applyBackgroundColor(color, Arrays.copyOf(viewArr, viewArr.length));
    }

    /**
     * Tint variant of applyPrimaryBackground: it keeps the existing background drawable and tints
     * it with the primary background color.
     */
    public static final void applyPrimaryBackgroundTint(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor primaryBackgroundColor = oWTheme.getPrimaryBackgroundColor();
            if (primaryBackgroundColor != null) {
                Integer color = primaryBackgroundColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            view.setBackgroundTintList(ColorStateList.valueOf(intValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyPrimaryBackgroundTint, using the tertiary background role.
     */
    public static final void applyTertiaryBackgroundTint(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor tertiaryBackgroundColor = oWTheme.getTertiaryBackgroundColor();
            if (tertiaryBackgroundColor != null) {
                Integer color = tertiaryBackgroundColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            view.setBackgroundTintList(ColorStateList.valueOf(intValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyPrimaryBackgroundTint, using the secondary background role.
     */
    public static final void applySecondaryBackgroundTint(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor secondaryBackgroundColor = oWTheme.getSecondaryBackgroundColor();
            if (secondaryBackgroundColor != null) {
                Integer color = secondaryBackgroundColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        if (view != null) {
                            view.setBackgroundTintList(ColorStateList.valueOf(intValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * Recolors the fill of each view's existing background shape with the secondary background
     * color. Null views are passed on and ignored by applyShapeColor, and so are backgrounds of a
     * type it does not handle.
     */
    public static final void applySecondaryBackgroundShape(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor secondaryBackgroundColor = oWTheme.getSecondaryBackgroundColor();
            if (secondaryBackgroundColor != null) {
                Integer color = secondaryBackgroundColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        applyShapeColor(intValue, view);
                    }
                }
            }
        }
    }

    /**
     * Same as applySecondaryBackgroundShape, using the primary background role.
     */
    public static final void applyPrimaryBackgroundShape(OWTheme oWTheme, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor primaryBackgroundColor = oWTheme.getPrimaryBackgroundColor();
            if (primaryBackgroundColor != null) {
                Integer color = primaryBackgroundColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        applyShapeColor(intValue, view);
                    }
                }
            }
        }
    }

    /**
     * Unlike the separator helpers, every view's stroke width comes from the single context given
     * here. That context is checked non-null even when the theme is null and nothing is drawn.
     */
    public static final void applyPrimaryBorderStroke(OWTheme oWTheme, Context context, boolean isDarkMode, View... viewArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewArr, "view");
        if (oWTheme != null) {
            UIColor primaryBorderColor = oWTheme.getPrimaryBorderColor();
            if (primaryBorderColor != null) {
                Integer color = primaryBorderColor.getColor(isDarkMode);
                if (color != null) {
                    int intValue = color.intValue();
                    for (View view : viewArr) {
                        applyShapeStroke(context, intValue, view);
                    }
                }
            }
        }
    }

    /**
     * Kotlin extension on OwManager that returns the theme from its customizations; the apply
     * methods above take that theme and treat null as a no-op.
     */
    public static final OWTheme getTheme(OwManager owManager) {
        Intrinsics.checkNotNullParameter(owManager, "<this>");
        return owManager.getCustomizations().getTheme();
    }

    /**
     * Returns the theme style enforcement setting from the same customizations object.
     */
    public static final ThemeConfig getThemeConfig(OwManager owManager) {
        Intrinsics.checkNotNullParameter(owManager, "<this>");
        return owManager.getCustomizations().getThemeStyleEnforcement();
    }

    /**
     * Fills the background shape of one view with color i. The drawable is mutated first so the
     * change does not spread to other views sharing its constant state. Its type then picks the
     * path: every GradientDrawable child of a StateListDrawable, the drawable itself if it is a
     * GradientDrawable, only layer 0 of a LayerDrawable, or setBackgroundColor for a
     * ColorDrawable. A null view, a missing background or any other type changes nothing.
     */
    private static final void applyShapeColor(int i, View view) {
        Drawable stateListDrawable;
        DrawableContainer.DrawableContainerState drawableContainerState;
        Drawable[] children;
        GradientDrawable gradientDrawable;
        GradientDrawable gradientDrawable2;
        Drawable background;
        if (view == null || (background = view.getBackground()) == null) {
            stateListDrawable = null;
        } else {
            stateListDrawable = background.mutate();
        }
        // The children come from the selector's container state, so every GradientDrawable state
        // gets the same fill, not just the one showing now; other child types are skipped.
        if (stateListDrawable instanceof StateListDrawable) {
            Drawable.ConstantState constantState = ((StateListDrawable) stateListDrawable).getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                drawableContainerState = (DrawableContainer.DrawableContainerState) constantState;
            } else {
                drawableContainerState = null;
            }
            // If the container state or its children are missing, the method returns without
            // touching the view.
            if (drawableContainerState != null && (children = drawableContainerState.getChildren()) != null) {
                int length = children.length;
                for (int i2 = 0; i2 < length; i2++) {
                    Drawable drawable = children[i2];
                    if (drawable instanceof GradientDrawable) {
                        gradientDrawable = (GradientDrawable) drawable;
                    } else {
                        gradientDrawable = null;
                    }
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(i);
                    }
                }
                return;
            }
            return;
        }
        if (stateListDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable4 = (GradientDrawable) stateListDrawable;
            gradientDrawable4.setColor(i);
            return;
        }
        // Only the bottom layer is recolored. In a two-layer drawable with a gradient at index 0
        // and an icon at index 1, the fill changes and the icon stays. If layer 0 is not a
        // GradientDrawable, nothing happens.
        if (stateListDrawable instanceof LayerDrawable) {
            Drawable drawable2 = ((LayerDrawable) stateListDrawable).getDrawable(0);
            if (drawable2 instanceof GradientDrawable) {
                gradientDrawable2 = (GradientDrawable) drawable2;
            } else {
                gradientDrawable2 = null;
            }
            if (gradientDrawable2 != null) {
                gradientDrawable2.setColor(i);
                return;
            }
            return;
        }
        // The view cannot be null here, because a ColorDrawable was only found through its
        // background.
        if (stateListDrawable instanceof ColorDrawable) {
            view.setBackgroundColor(i);
        }
    }

    /**
     * Uses the same drawable dispatch as applyShapeColor, but sets a stroke of color i on each
     * GradientDrawable it finds and leaves the fill as it is. The width comes from
     * ViewExtensionsKt.scaleByDensityInt(1, context).
     */
    private static final void applyShapeStroke(Context context, int i, View view) {
        Drawable stateListDrawable;
        DrawableContainer.DrawableContainerState drawableContainerState;
        Drawable[] children;
        GradientDrawable gradientDrawable;
        GradientDrawable gradientDrawable2;
        Drawable background;
        if (view == null || (background = view.getBackground()) == null) {
            stateListDrawable = null;
        } else {
            stateListDrawable = background.mutate();
        }
        if (stateListDrawable instanceof StateListDrawable) {
            Drawable.ConstantState constantState = ((StateListDrawable) stateListDrawable).getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                drawableContainerState = (DrawableContainer.DrawableContainerState) constantState;
            } else {
                drawableContainerState = null;
            }
            if (drawableContainerState != null && (children = drawableContainerState.getChildren()) != null) {
                int length = children.length;
                for (int i2 = 0; i2 < length; i2++) {
                    Drawable drawable = children[i2];
                    if (drawable instanceof GradientDrawable) {
                        gradientDrawable = (GradientDrawable) drawable;
                    } else {
                        gradientDrawable = null;
                    }
                    if (gradientDrawable != null) {
                        // The width is computed for each child, so every gradient state of a
                        // selector gets the same width and color.
                        gradientDrawable.setStroke(ViewExtensionsKt.scaleByDensityInt(1, context), i);
                    }
                }
                return;
            }
            return;
        }
        if (stateListDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable4 = (GradientDrawable) stateListDrawable;
            gradientDrawable4.setStroke(ViewExtensionsKt.scaleByDensityInt(1, context), i);
            return;
        }
        if (stateListDrawable instanceof LayerDrawable) {
            // As in applyShapeColor, only layer 0 gets a stroke; upper layers are not outlined.
            Drawable drawable2 = ((LayerDrawable) stateListDrawable).getDrawable(0);
            if (drawable2 instanceof GradientDrawable) {
                gradientDrawable2 = (GradientDrawable) drawable2;
            } else {
                gradientDrawable2 = null;
            }
            if (gradientDrawable2 != null) {
                gradientDrawable2.setStroke(ViewExtensionsKt.scaleByDensityInt(1, context), i);
                return;
            }
            return;
        }
        // A ColorDrawable cannot take a stroke, so the stroke color becomes the whole background
        // color instead.
        if (stateListDrawable instanceof ColorDrawable) {
            view.setBackgroundColor(i);
        }
    }
}
