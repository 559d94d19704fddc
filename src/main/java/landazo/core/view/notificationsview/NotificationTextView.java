/*
 * Shows a reply notification as one styled line: the user name, a localized reply message and the
 * article title. setNotificationText builds the spannable from a Notification and sets it as
 * SPANNABLE text. The article title is colored with textColor, which is resolved once at
 * construction from a theme attribute, with a color resource as fallback.
 */
package landaZo.core.view.notificationsview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import landaZo.core.R;
import landaZo.core.domain.model.Notification;

public final class NotificationTextView extends AppCompatTextView {

    /**
     * Color for the article title span.
     */
    private int textColor;

    private final int getColorFromCustomAttr() {
        TypedValue value = new TypedValue();
        Context context = this.getContext();
        context.getTheme().resolveAttribute(R.attr.landazo_core_notification_secondary_text_color, value, true);
        int color = value.data;
        // A resolved value of 0, which is both what an unset TypedValue holds and fully
        // transparent black, selects the steel grey resource.
        return color == 0 ? ContextCompat.getColor(this.getContext(), R.color.landazo_core_steel_grey) : color;
    }

    private final SpannableStringBuilder buildMessage(Notification notification) {
        String replyMessage = this.getContext().getString(R.string.landazo_core_reply_notification_message);
        SpannableString articleTitle = new SpannableString(notification.getArticleTitle());
        // Colors the whole title; the span flags are 0.
        articleTitle.setSpan(new ForegroundColorSpan(this.textColor), 0, notification.getArticleTitle().length(), 0);
        SpannableStringBuilder builder = (new SpannableStringBuilder()).append(notification.getUserName()).append(" ").append(replyMessage).append(" ").append(articleTitle);
        // StyleSpan(1) is Typeface.BOLD and StyleSpan(0) is NORMAL. Example: a 4-character user
        // name is bold over indices 0 to 4, and everything from 4 to the end is normal.
        builder.setSpan(new StyleSpan(1), 0, notification.getUserName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(0), notification.getUserName().length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public final void setNotificationText(Notification notification) {
        this.setText(this.buildMessage(notification), TextView.BufferType.SPANNABLE);
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textColor = ContextCompat.getColor(context, R.color.landazo_core_steel_grey);
        // The value resolved from the theme attribute replaces the color set on the line above.
        this.textColor = this.getColorFromCustomAttr();
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        // Mask 4 sets defStyleAttr to 0 and keeps attrs.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
