/*
 * Dagger factory that yields the logger from SdkModule. get calls the static provideLogger, which
 * forwards to the module and throws through checkNotNullFromProvides if the module returned null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logging.Logger;

public final class LoggerProvider implements Factory {

    private final SdkModule module;

    public LoggerProvider(SdkModule module) {
        this.module = module;
    }

    public static LoggerProvider create(SdkModule module) {
        return new LoggerProvider(module);
    }

    public static Logger provideLogger(SdkModule module) {
        return (Logger) Preconditions.checkNotNullFromProvides(module.provideLogger());
    }

    @Override
    public Logger get() {
        return provideLogger(module);
    }
}
