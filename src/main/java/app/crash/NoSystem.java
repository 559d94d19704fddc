/*
 * Stands in when crash reporting is off. It is a single shared instance that reports kind None.
 * Its setTag, init and addBreadcrumb check their argument for null and then only log an error,
 * recording nothing. Callers can test isAvailable, which returns false, before sending tags or
 * breadcrumbs.
 */
package app.crash;

import logging.LogTag;
import logging.OwLogger;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class NoSystem implements CrashSystem {
    public static final NoSystem INSTANCE = new NoSystem();
    private static final CrashSystemKind type = CrashSystemKind.None;

    private NoSystem() {
    }

    private final void logNoSystem() {
        LogTag tag = LogTag.DEFAULT;
        String msg = "No crash system is enabled";
        OwLogger.Companion.e(tag, msg);
    }

    @Override
    public CrashSystemKind getScope() {
        return type;
    }

    @Override
    public void setTag(Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        logNoSystem();
    }

    /**
     * Returns false to report that setup did not happen; the context is checked but not kept.
     */
    @Override
    public boolean init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        logNoSystem();
        Unit unit = Unit.INSTANCE;
        return false;
    }

    @Override
    public void addBreadcrumb(Breadcrumb breadcrumb) {
        Intrinsics.checkNotNullParameter(breadcrumb, "breadcrumb");
        logNoSystem();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * All NoSystem objects compare equal; the private constructor leaves INSTANCE as the only one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoSystem)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1480285839;
    }

    @Override
    public String toString() {
        return "NoSystem";
    }
}
