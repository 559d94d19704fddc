/*
 * Abstract unchecked base for the SDK exceptions, built from a message and an optional cause.
 */
package app.errors;

public abstract class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
