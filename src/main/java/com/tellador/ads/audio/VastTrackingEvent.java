/*
 * Kinds of tracking pings; VastTracker uses them as the once-only keys in its fired set and as
 * names in log entries, and UNKNOWN is exempt from that once-only rule.
 */
package com.tellador.ads.audio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VastTrackingEvent {
    IMPRESSION,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    MUTE,
    UNMUTE,
    PAUSE,
    RESUME,
    SKIP,
    CLICK,
    PROGRESS,
    UNKNOWN;

    private static final EnumEntries<VastTrackingEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VastTrackingEvent> getEntries() {
        return ENTRIES;
    }
}
