package app.errors;

/**
 * Unchecked base for the SDK's errors, so callers need not declare them.
 */
public abstract class SdkException extends RuntimeException {
    public SdkException(String str) {
        super(str);
    }

    public SdkException(String str, Throwable th) {
        super(str, th);
    }
}
