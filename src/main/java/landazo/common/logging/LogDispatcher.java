package landazo.common.logging;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import logging.Logger;

import landaZo.common.api.model.logger.OWLogLevel;
import landaZo.common.api.model.logger.OWLogLevelKt;
import landaZo.common.api.model.logger.OWLogMethod;

/**
 * Process-wide sink: the level and method list are static, so every caller shares one filter
 * setting.
 */
public final class LogDispatcher implements Logger {

    public static final LogDispatcher INSTANCE = new LogDispatcher();

    private static OWLogLevel logLevel = OWLogLevel.Medium;

    private static List<OWLogMethod> logMethods = CollectionsKt.listOf(OWLogMethod.Logcat.INSTANCE);

    private LogDispatcher() {
    }

    @Override // logging.Logger
    public void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // None stops all output before any method is reached.
        if (getLogLevel() == OWLogLevel.None) {
            return;
        }
        for (OWLogMethod method : (List<OWLogMethod>) CollectionsKt.toList(getLogMethods())) {
            // A message goes out only if the level mapped from priority ranks at or above the configured
            // level; the check repeats per method.
            if (OWLogLevelKt.toOWLogLevel(priority).compareTo(INSTANCE.getLogLevel()) >= 0) {
                method.sendLog(priority, tag, message, throwable);
            }
        }
    }

    public OWLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * The host app's choice (SdkManager start); lines below the level are dropped from then on.
     */
    public void setLogLevel(OWLogLevel level) {
        Intrinsics.checkNotNullParameter(level, "level");
        logLevel = level;
    }

    public List<OWLogMethod> getLogMethods() {
        return logMethods;
    }
}
