/*
 * Draws a status dot as two concentric filled circles: an outer disc in the stroke color, with a
 * fill-color disc drawn on top. onSizeChanged sizes both to fit the view's smaller side. Only the
 * outer color can be changed after construction, and changing it triggers a redraw.
 */
package landaZo.core.view;

import androidx.core.content.ContextCompat;

import app.res.ColorResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class UserOnlineIndicatorView extends View {
    public static final Companion Companion = new Companion(null);
    private final Paint paint;
    /**
     * Loaded once from resources, and no setter changes it.
     */
    private final int fillColor;
    private int outerStrokeColor;
    private float centerX;
    private float centerY;
    private float outerRadius;
    private float innerRadius;

    public UserOnlineIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UserOnlineIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public UserOnlineIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.fillColor = ContextCompat.getColor(context, ColorResources.resFillColor);
        this.outerStrokeColor = ContextCompat.getColor(context, ColorResources.resOuterStrokeColor);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // With FILL style the outer ring is a full disc partly covered by the inner disc, not a
        // stroke.
        paint2.setStyle(Paint.Style.FILL);
        this.paint = paint2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restore keep the canvas state balanced, and drawing only changes the shared
        // paint's color.
        int save = canvas.save();
        this.paint.setColor(this.outerStrokeColor);
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.paint);
        this.paint.setColor(this.fillColor);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.paint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.centerX = ((float) getWidth()) / 2.0f;
        this.centerY = ((float) getHeight()) / 2.0f;
        // Example: a 30x20 px view gives a center at (15, 10), an outer radius of 10 and an inner
        // radius of 6, leaving a 4 px ring.
        float min = ((float) Math.min(w, h)) / 2.0f;
        this.outerRadius = min;
        this.innerRadius = min * 0.6f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final void setOuterStrokeColor(int i) {
        this.outerStrokeColor = i;
        // invalidate schedules onDraw so the new color appears.
        invalidate();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {}
    }
}
