/*
 * Immutable value holding an int label id and an optional message count, with field-wise equality
 * and hashing and a Kotlin default-arguments constructor that can leave the count null.
 */
package app.lorrazo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LorraZoButtonLabel {
    private final int labelId;
    private final Integer messagesCount;

    public LorraZoButtonLabel(int labelId, Integer messagesCount) {
        this.labelId = labelId;
        this.messagesCount = messagesCount;
    }

    public final int getLabelId() {
        return labelId;
    }

    public final Integer getMessagesCount() {
        return messagesCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LorraZoButtonLabel)) {
            return false;
        }
        LorraZoButtonLabel other = (LorraZoButtonLabel) o;
        if (labelId != other.labelId) {
            return false;
        }
        // Intrinsics.areEqual treats two null counts as equal, so labels that both lack a count
        // and share an id are equal.
        if (!Intrinsics.areEqual(messagesCount, other.messagesCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The label id is weighted by 31 before the count is added, so the two fields do not
        // collide by swapping places.
        int result = labelId * 31;
        Integer count = messagesCount;
        // A null count adds 0; for example, labelId 2 with a null count hashes to 62, and with
        // count 5 it hashes to 62 + 5 = 67.
        return result + (count == null ? 0 : count.hashCode());
    }

    @Override
    public String toString() {
        return "LorraZoButtonLabel(labelId=" + labelId + ", messagesCount=" + messagesCount + ")";
    }

    // Default-arguments constructor: bit 1 of the mask means messagesCount was omitted.
    public LorraZoButtonLabel(int labelId, Integer messagesCount, int mask, DefaultConstructorMarker marker) {
        // Only that bit is checked; for example, mask 2 yields a null count whatever was passed,
        // and mask 0 keeps the passed count.
        this(labelId, (mask & 2) != 0 ? null : messagesCount);
    }
}
