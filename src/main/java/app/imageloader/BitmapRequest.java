package app.imageloader;

import android.graphics.Bitmap;

import loader.Request;

/**
 * Request that carries a {@link Bitmap}.
 */
public abstract class BitmapRequest extends Request {
    /**
     * Bitmap held by this request; cleared on {@link #recycle()}.
     */
    public Bitmap bitmap;

    @Override
    public void recycle() {
        // Drops the bitmap reference before the base recycle runs, so the request stops keeping it
        // reachable.
        bitmap = null;
        super.recycle();
    }
}
