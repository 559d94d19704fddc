/*
 * A centered text view that paints a filled rounded shape with an outline behind its text, like a
 * counter badge. onSizeChanged records the width, sets the corner radius to half of it and picks
 * the shape height; onDraw then paints the fill and the border before the text. The fill color
 * comes from a color resource and the border color from a lazily resolved white resource, and
 * setBackgroundColor recolors only the border.
 */
package landaZo.core.view.notificationsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import landaZo.core.R;

public final class NotificationCounterTextView extends AppCompatTextView {

    /**
     * Stroke width in whole pixels from a dimension resource, fixed at construction.
     */
    private final float borderWidth;
    private final Paint borderPaint;
    /**
     * Half the width, so the ends of the shape are fully rounded.
     */
    private float radius;
    private final Paint fillPaint;
    /**
     * Left and top stay 0; onDraw sets right and bottom from the recorded width and height.
     */
    private final RectF rect;
    /**
     * Both size fields stay 0 until the first onSizeChanged, so earlier draws paint an empty
     * shape.
     */
    private float height;
    private float width;
    /**
     * Resolved through WhiteColorProvider on the first getValue call, which the constructor makes
     * when it sets the border color.
     */
    private final Lazy borderColor;

    private final int getBorderColor() {
        return ((Number) this.borderColor.getValue()).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.rect.right = this.width;
        this.rect.bottom = this.height;
        if (canvas != null) {
            float radius = this.radius;
            // The fill is painted first and the stroke over it, so the border stays on top of the
            // fill color.
            canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
        }

        if (canvas != null) {
            float radius = this.radius;
            canvas.drawRoundRect(this.rect, radius, radius, this.borderPaint);
        }

        // The text is drawn last, over the badge shape.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w = 24 with empty text gives a height of 24 and a radius of 12, a circle; with
        // text the shape uses the view's own height instead.
        this.width = (float)w;
        this.radius = this.width / 2.0F;
        CharSequence text = this.getText();
        boolean textEmpty;
        if (!TextUtils.isEmpty(text)) {
            textEmpty = false;
        } else {
            textEmpty = true;
        }

        float newHeight;
        if (textEmpty) {
            newHeight = (float)this.getWidth();
        } else {
            newHeight = (float)this.getHeight();
        }

        this.height = newHeight;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.borderPaint.setColor(color);
        this.invalidate();
    }

    public NotificationCounterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NotificationCounterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.borderPaint = new Paint();
        this.fillPaint = new Paint();
        // getDimensionPixelOffset truncates the dimension to a whole number of pixels.
        this.borderWidth = (float)context.getResources().getDimensionPixelOffset(R.dimen.landazo_core_notification_counter_border);
        this.rect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.borderColor = LazyKt.lazy(new WhiteColorProvider(context));
        this.setGravity(Gravity.CENTER);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.borderPaint.setAntiAlias(true);
        // setFlags replaces all paint flags; with ANTI_ALIAS_FLAG anti-aliasing stays on.
        this.borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(this.getBorderColor());
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setAntiAlias(true);
        // Default fill color; no method in this class changes it later.
        this.fillPaint.setColor(ContextCompat.getColor(context, R.color.landazo_core_notification__counter_default));
    }

    public NotificationCounterTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
