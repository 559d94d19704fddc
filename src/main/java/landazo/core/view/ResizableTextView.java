/*
 * Shows comment text that can collapse to a fixed number of lines, with a show-more label, an
 * optional italic read-more suffix and clickable web links. setContent or updateInputText stores
 * the full text and calls updateText. updateText lays out the uncut text, waiting for layout if
 * needed, and uses the line metrics to decide whether minimizeText cuts it. buildSpannableText
 * then adds link, bold and suffix spans and sets the result. Each render also schedules a
 * MaximizeRefresher, which expands the view once a cut has been made.
 */
package landaZo.core.view;

import app.realtime.LocaleManager;
import app.realtime.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import functions.UnaryFunction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.res.ColorResources;
import app.res.ThemeAttributes;
import app.res.StringRes;

import kotlin.text.StringsKt;

import config.ThemeConfig;

import logging.LogTag;
import logging.OwLogger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;

public final class ResizableTextView extends AppCompatTextView {
    public static final Companion Companion = new Companion(null);
    private boolean darkMode;
    private OWTheme customizedTheme;
    private String fullText;
    /**
     * When true, the read-more label is appended after the text, counted in the cut reserve and
     * styled by styleSuffix.
     */
    private boolean showsSuffix;
    private int collapsedLines;
    private Function0 onMaximizeListener;
    private UnaryFunction afterTextModifyListener;
    /**
     * Set by minimizeText each time it cuts. MaximizeRefresher reads it to decide whether to
     * expand.
     */
    private boolean truncated;
    private final String showMoreLabel;
    private final String readMoreLabel;
    /**
     * Show-more label length plus one for a separator. minimizeText adds it to the reserved
     * character count.
     */
    private final int labelOffset;
    /**
     * Starts true and is changed only by updateInputText. It decides whether the show-more label
     * is used.
     */
    private boolean isMinimized;
    /**
     * Context wrapped by LocaleManager and used to load the two labels.
     */
    private final Context stringProvider;

    public ResizableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ResizableTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ResizableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.fullText = "";
        LocaleManager localeManager = LocaleManager.INSTANCE;
        this.stringProvider = localeManager.wrapContext(context);
        String string = this.stringProvider.getString(StringRes.showMore);
        this.showMoreLabel = string;
        String string2 = this.stringProvider.getString(StringRes.readMore);
        this.readMoreLabel = string2;
        this.isMinimized = true;
        this.labelOffset = string.length() + 1;
        this.collapsedLines = 4;
        // LinkMovementMethod lets taps reach the URL spans. The maximum of 4 lines matches the
        // starting collapsedLines.
        setMovementMethod(LinkMovementMethod.getInstance());
        setMaxLines(4);
    }

    /**
     * These static bridges let MaximizeRefresher and the anonymous layout listener reach private
     * members.
     */
    public static final SpannableString buildSpannableTextFor(ResizableTextView resizableTextView, String text, String label, UnaryFunction urlClickListener) {
        return resizableTextView.buildSpannableText(text, label, urlClickListener);
    }

    public static final String minimizeTextFor(ResizableTextView resizableTextView, String text, int lines, String label) {
        return resizableTextView.minimizeText(text, lines, label);
    }

    public static final int getCollapsedLines(ResizableTextView resizableTextView) {
        return resizableTextView.collapsedLines;
    }

    public static final String getReadMoreLabel(ResizableTextView resizableTextView) {
        return resizableTextView.readMoreLabel;
    }

    public static final String getFullText(ResizableTextView resizableTextView) {
        return resizableTextView.fullText;
    }

    public static final boolean isShowingSuffix(ResizableTextView resizableTextView) {
        return resizableTextView.showsSuffix;
    }

    public static final boolean isTruncatedFor(ResizableTextView resizableTextView) {
        return resizableTextView.truncated;
    }

    public static final boolean isMinimizedFor(ResizableTextView resizableTextView) {
        return resizableTextView.isMinimized;
    }

    public static final void updateTextFor(ResizableTextView resizableTextView, boolean minimized, int lines, UnaryFunction urlClickListener) {
        resizableTextView.updateText(minimized, lines, urlClickListener);
    }

    // Cuts the text at the end of the given line, leaving room for the label and the suffix.
    private final String minimizeText(String text, int lines, String label) {
        String message;
        this.truncated = true;
        int reserved = 0;
        // When the label does not fit after the last kept line, room is reserved for the
        // separator-plus-label offset and the label again.
        if (getLayout().getLineWidth(lines - 1) + getPaint().measureText(label) > ((float) getWidth())) {
            reserved = this.labelOffset + label.length();
        }
        if (this.showsSuffix) {
            reserved += this.readMoreLabel.length();
        }
        int lineVisibleEnd = getLayout().getLineVisibleEnd(lines - 1);
        // Example: a 9-character label gives a reserve of 10 + 9 = 19, or 28 with a 9-character
        // suffix. A visible end of 120 against a per-line estimate of 30 is then pulled back to
        // 92.
        if (lineVisibleEnd + reserved > getMaxCharsPerLine()) {
            lineVisibleEnd -= reserved;
        }
        // A cut outside the text, such as a negative end after subtracting the reserve, makes
        // subSequence throw. The uncut text plus the label is then used instead.
        try {
            message = text.subSequence(0, lineVisibleEnd) + "... " + label;
        } catch (Exception e) {
            OwLogger.Companion.e(LogTag.DEFAULT, "Caught exception when minimizing comment text. Full text is: " + this.fullText, e);
            message = text + " " + label;
        }
        return message;
    }

    private final void notifyTextChanged(UnaryFunction urlClickListener) {
        // With a null listener the existing URL span click handler is left untouched.
        if (urlClickListener != null) {
            ViewExtensionsKt.setUrlSpanClickHandler(this, false, url -> {
                urlClickListener.invoke(url);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    private final SpannableString buildSpannableText(String text, String label, UnaryFunction urlClickListener) {
        SpannableString spannableString = new SpannableString(text);
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);
        // Each Linkify span is replaced by one that opens its URL with ACTION_VIEW.
        // FLAG_ACTIVITY_NEW_TASK is needed when the view's context is not an Activity.
        for (Object span : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            URLSpan uRLSpan = (URLSpan) span;
            int spanStart = spannableString.getSpanStart(uRLSpan);
            int spanEnd = spannableString.getSpanEnd(uRLSpan);
            spannableString.removeSpan(uRLSpan);
            String url = uRLSpan.getURL();
            spannableString.setSpan(new URLSpan(url) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getURL()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ResizableTextView.this.getContext().startActivity(intent);
                }
            }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only the last occurrence of the label is bolded.
        if (StringsKt.contains(text, label, false)) {
            int labelStart = text.lastIndexOf(label);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), labelStart, label.length() + labelStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.showsSuffix) {
            styleSuffix(getContext(), spannableString);
        }
        // The text is set before the after-modify listener and URL handler run, so both act on the
        // text now on screen.
        setText(spannableString);
        UnaryFunction listener = this.afterTextModifyListener;
        if (listener != null) {
            listener.invoke(spannableString);
        }
        notifyTextChanged(urlClickListener);
        return spannableString;
    }

    private final void updateText(boolean minimized, int lines, UnaryFunction urlClickListener) {
        String resizeButtonLabel = getResizeButtonLabel();
        // Collapsed shows the given number of lines, and expanded lifts the limit.
        setMaxLines(minimized ? lines : Integer.MAX_VALUE);
        String minimizeText = this.fullText;
        SpannableString spannableString = new SpannableString(minimizeText);
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);
        // The uncut text is set first so that layout measures it. Its line count then decides
        // whether to cut.
        setText(spannableString, TextView.BufferType.SPANNABLE);
        if (!isLaidOut() || isLayoutRequested()) {
            // Line metrics are only known after layout, so finish the update once it happens.
            String uncutText = minimizeText;
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself on its first call, so each deferred update runs
                    // once. The logic below mirrors the immediate branch.
                    view.removeOnLayoutChangeListener(this);
                    String useMinimized;
                    if (ResizableTextView.this.getLineCount() <= getCollapsedLines(ResizableTextView.this)) {
                        if (ResizableTextView.this.getLineCount() == getCollapsedLines(ResizableTextView.this)
                                && isShowingSuffix(ResizableTextView.this) && minimized
                                && ResizableTextView.this.getLayout().getLineWidth(lines - 1)
                                + ResizableTextView.this.getPaint().measureText(getReadMoreLabel(ResizableTextView.this))
                                > ((float) ResizableTextView.this.getWidth())) {
                            useMinimized = minimizeTextFor(ResizableTextView.this, uncutText, lines, resizeButtonLabel);
                        } else {
                            useMinimized = uncutText;
                        }
                    } else if (minimized) {
                        useMinimized = minimizeTextFor(ResizableTextView.this, uncutText, lines, resizeButtonLabel);
                    } else {
                        useMinimized = uncutText;
                    }
                    String text = isShowingSuffix(ResizableTextView.this)
                            ? useMinimized + " " + getReadMoreLabel(ResizableTextView.this) : useMinimized;
                    ResizableTextView textView = ResizableTextView.this;
                    ViewExtKt.runOnMainThreadDelayed(textView, 0L, new MaximizeRefresher(textView, urlClickListener));
                    buildSpannableTextFor(ResizableTextView.this, text, resizeButtonLabel, urlClickListener);
                }
            });
            return;
        }
        // Example: with 4 collapsed lines, text filling exactly 4 lines and a suffix, a cut
        // happens only if the last line plus the read-more label is wider than the view.
        if (getLineCount() <= this.collapsedLines) {
            if (getLineCount() == this.collapsedLines && this.showsSuffix && minimized) {
                Layout layout = getLayout();
                if (layout.getLineWidth(lines - 1) + getPaint().measureText(this.readMoreLabel) > ((float) getWidth())) {
                    minimizeText = minimizeText(minimizeText, lines, resizeButtonLabel);
                }
            }
        } else if (minimized) {
            // With more lines than collapsedLines, a collapsed view is cut and an expanded one
            // keeps everything.
            minimizeText = minimizeText(minimizeText, lines, resizeButtonLabel);
        }
        if (this.showsSuffix) {
            // The suffix is appended after any cut, so styleSuffix can treat the last
            // readMoreLabel.length characters as the suffix.
            minimizeText = minimizeText + " " + this.readMoreLabel;
        }
        // MaximizeRefresher is scheduled with zero delay through ViewExtKt before the styled text
        // is built.
        ViewExtKt.runOnMainThreadDelayed(this, 0L, new MaximizeRefresher(this, urlClickListener));
        buildSpannableText(minimizeText, resizeButtonLabel, urlClickListener);
    }

    private final void applyFullText(String text, UnaryFunction urlClickListener) {
        this.fullText = text;
        // The view always renders collapsed with the current collapsedLines, whatever isMinimized
        // holds.
        updateText(true, this.collapsedLines, urlClickListener);
    }

    private final void styleSuffix(Context context, SpannableString spannableString) {
        // The spans cover the last readMoreLabel.length characters, which updateText fills with
        // the read-more label.
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), spannableString.length() - this.readMoreLabel.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        OWTheme oWTheme = this.customizedTheme;
        UIColor tertiaryTextColor;
        // The theme override's tertiary color for the current mode is used if present. Otherwise
        // the themed attribute is used, with a default color resource as fallback.
        Integer color = (oWTheme == null || (tertiaryTextColor = oWTheme.getTertiaryTextColor()) == null) ? null : tertiaryTextColor.getColor(this.darkMode);
        spannableString.setSpan(new ForegroundColorSpan(color != null ? color.intValue() : ViewExtensionsKt.resolveColorAttr(context, ThemeAttributes.tertiaryTextColor, ColorResources.defaultColor)), spannableString.length() - this.readMoreLabel.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private final int getMaxCharsPerLine() {
        // Estimate based on the width of W. For example, 600 px wide with W measuring 20 px gives
        // 30.
        return (int) (((float) getWidth()) / getPaint().measureText("W"));
    }

    private final String getResizeButtonLabel() {
        // Expanded text carries no resize label.
        return this.isMinimized ? this.showMoreLabel : "";
    }

    public final void applyTheme(ThemeConfig themeConfig, OWTheme oWTheme) {
        Context context = getContext();
        // The stored mode and theme are read by styleSuffix on the next render, and nothing is
        // redrawn here.
        this.darkMode = themeConfig.isDarkModeEnabled(context);
        this.customizedTheme = oWTheme;
    }

    public final void updateInputText(String text, boolean minimized) {
        // A call that matches the current state does nothing, and its text is dropped.
        if (this.isMinimized != minimized) {
            this.isMinimized = minimized;
            if (!minimized) {
                Function0 listener = this.onMaximizeListener;
                if (listener != null) {
                    // The maximize listener runs before the expanded render.
                    listener.invoke();
                }
            }
            this.fullText = text;
            // Renders with a null listener, so notifyTextChanged leaves the URL click handler as
            // it was.
            updateText(this.isMinimized, this.collapsedLines, null);
        }
    }

    /**
     * Resets to 4 lines and sets the read-more flag from showsSuffix before rendering collapsed.
     */
    public final void setContent(String text, boolean isLorraZo, boolean showsSuffix, UnaryFunction urlClickListener) {
        this.collapsedLines = 4;
        setMaxLines(4);
        this.showsSuffix = showsSuffix;
        applyFullText(text, urlClickListener);
    }

    public final void setAfterTextModifyAction(UnaryFunction listener) {
        this.afterTextModifyListener = listener;
    }

    public final void setOnViewMaximizedListener(Function0 listener) {
        this.onMaximizeListener = listener;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {}
    }
}
