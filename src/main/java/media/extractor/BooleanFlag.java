/*
 * Two shared constant instances that carry a boolean and can be used wherever a SniffFailure is
 * expected; the private constructor prevents any other instances.
 */
package media.extractor;

import androidx.media3.extractor.SniffFailure;

public final class BooleanFlag implements SniffFailure {

    public static final BooleanFlag enabled = new BooleanFlag(true);
    public static final BooleanFlag disabled = new BooleanFlag(false);

    public final boolean value;

    private BooleanFlag(boolean enabled) {
        this.value = enabled;
    }
}
