package app.errors;

/**
 * Unchecked error about configuration, with an optional underlying cause.
 */
public class ConfigurationException extends SdkException {
    public ConfigurationException(String str) {
        super(str);
    }

    public ConfigurationException(String str, Throwable th) {
        super(str, th);
    }
}
