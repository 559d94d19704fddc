/*
 * Reports image loading failures as an ImageException, built from a message, a cause or both, each
 * passed to the superclass.
 */
package app.imageloader;

import loader.ImageException;

public final class ImageLoadException extends ImageException {
    public ImageLoadException(final String detailMessage) {
        super(detailMessage);
    }

    public ImageLoadException(final Throwable throwable) {
        super(throwable);
    }

    public ImageLoadException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
