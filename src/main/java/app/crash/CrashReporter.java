/*
 * Routes crash-report tags and breadcrumbs to one active CrashSystem, which initialize picks from
 * a fixed candidate list. Until initialize succeeds, calls go to NoSystem. A static enabled flag,
 * true by default, makes initialize, setTag, setTags and recordBreadcrumb return early while it is
 * false.
 */
package app.crash;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import logging.LogTag;
import logging.OwLogger;

import android.content.Context;

import java.util.List;

public final class CrashReporter {

    public static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Candidates are tried in list order; SentrySystem is the only one.
     */
    private static final List<CrashSystem> crashSystems = CollectionsKt.listOf(SentrySystem.INSTANCE);
    // NoSystem stands in until a crash system has been initialized.
    private static CrashSystem activeSystem = NoSystem.INSTANCE;
    private static boolean enabled = true;

    private CrashReporter() {
    }

    /**
     * Initialized means some system has replaced NoSystem; because of this, initialize refuses to
     * run twice.
     */
    private final boolean isInitialized() {
        return !Intrinsics.areEqual(activeSystem, NoSystem.INSTANCE);
    }

    public final void recordBreadcrumb(Breadcrumb breadcrumb) {
        Intrinsics.checkNotNullParameter(breadcrumb, "breadcrumb");
        if (!enabled) {
            return;
        }
        activeSystem.addBreadcrumb(breadcrumb);
        OwLogger.Companion.debug(LogTag.DEFAULT, "Added breadcrumb " + breadcrumb + " to " + activeSystem.getScope());
    }

    public final boolean initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isInitialized()) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        for (CrashSystem crashSystem : crashSystems) {
            // The first candidate that is available and whose init returns true becomes active; a
            // failing candidate is skipped, and false is returned if none succeeds.
            if (crashSystem.isAvailable() && crashSystem.init(context)) {
                activeSystem = crashSystem;
                OwLogger.Companion.info(LogTag.DEFAULT, "Crash system " + SentrySystem.INSTANCE.getScope() + " is initialized");
                return true;
            }
        }
        return false;
    }

    /**
     * Turning reporting off leaves the active system in place; it only makes later calls return
     * early.
     */
    public final void setEnabled(boolean bl) {
        enabled = bl;
    }

    public final void setTag(Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!enabled) {
            return;
        }
        activeSystem.setTag(tag);
        OwLogger.Companion.debug(LogTag.DEFAULT, "Set tag {" + tag.getKey() + ": " + tag.getValue() + "} to " + activeSystem.getScope());
    }

    public final void setTags(List<Tag> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        if (!enabled) {
            return;
        }
        for (Tag tag : tags)
            setTag(tag);
    }
}
