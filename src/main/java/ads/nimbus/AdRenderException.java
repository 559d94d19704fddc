/*
 * An IOException that carries an integer code along with a message, which must not be null.
 */
package ads.nimbus;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AdRenderException extends IOException {
    private final int code;

    public AdRenderException(String message, int code) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }
}
