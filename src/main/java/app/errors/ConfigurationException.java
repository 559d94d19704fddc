/*
 * Unchecked SDK exception for configuration problems, built from a message and, optionally, a
 * cause.
 */
package app.errors;

public class ConfigurationException extends SdkException {
    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
