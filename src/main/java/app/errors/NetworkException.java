/*
 * Unchecked SDK exception for network failures, carrying only a message.
 */
package app.errors;

public class NetworkException extends SdkException {
    public NetworkException(String message) {
        super(message);
    }
}
