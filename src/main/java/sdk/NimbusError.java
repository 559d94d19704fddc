package sdk;

/**
 * An ad request or render that failed: no bid, a network error, or the SDK not initialised.
 */
public class NimbusError extends Exception {
    public enum ErrorType {
        NO_BID,
        NETWORK_ERROR,
        NOT_INITIALIZED,
        RENDERER_ERROR
    }

    public final ErrorType errorType;

    public NimbusError(ErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public interface Listener {
        void onError(NimbusError error);
    }
}
