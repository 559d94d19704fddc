/*
 * Unchecked SDK exception for data parsing failures, carrying only a message.
 */
package app.errors;

public class DataParseException extends SdkException {
    public DataParseException(String message) {
        super(message);
    }
}
