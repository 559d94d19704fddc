package app.environment;

/**
 * The SDK's server environment; SdkManager.getEnvironment reports none.
 */
public interface Environment {
}
