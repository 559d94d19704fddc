/*
 * Reads and writes a user's age and gender as named segments inside the user.data entry named
 * "nimbus". The getters go through findNimbusData and findNimbusValue and return null when the
 * entry, its segment set or the named segment is missing. The setters go through
 * getOrCreateNimbusSet, which adds the entry if needed and stores the set back on it, so changes
 * to the returned set land on the user.
 */
package nimbus.api;

import K7.p_2;

import kotlin.jvm.internal.Intrinsics;

import fenvavex.request.Data;
import fenvavex.request.Gender;
import fenvavex.request.Segment;
import fenvavex.request.User;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class UserDataKt {
    public static final Integer getAge(User user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Segment findNimbusValue = findNimbusValue(user, "age");
        if (findNimbusValue != null) {
            String str = findNimbusValue.value;
            if (str != null) {
                // The stored string is parsed as a decimal int, so a non-numeric value throws
                // NumberFormatException instead of returning null.
                return Integer.valueOf(Integer.parseInt(str));
            }
            return null;
        }
        return null;
    }

    private static final Data findNimbusData(User user) {
        Data[] data = user.data;
        if (data != null) {
            // The first entry named "nimbus" wins, and later entries with that name are never
            // read.
            for (Data item : data) {
                if (Intrinsics.areEqual(item.name, "nimbus")) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    public static final Gender getGender(User user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Segment findNimbusValue = findNimbusValue(user, "gender");
        if (findNimbusValue != null) {
            return Gender.Companion.fromKey(findNimbusValue.value);
        }
        return null;
    }

    private static final Set<Segment> getOrCreateNimbusSet(User user) {
        Set segments;
        Data nimbusData = findNimbusData(user);
        // A missing entry is created and attached: as a one-element array when user.data is null,
        // otherwise through K7.i_2.q with the existing array.
        if (nimbusData == null) {
            nimbusData = new Data(null, "nimbus", null, 5, null);
            Data[] data = user.data;
            if (data == null) {
                user.data = new Data[]{nimbusData};
            } else {
                user.data = K7.i_2.q(data, nimbusData);
            }
        }
        Set set = nimbusData.segment;
        // The set from p_2.A0, or a new empty LinkedHashSet when there was none, is assigned back
        // to the entry, so the caller's additions are held by the user.
        if (set == null || (segments = p_2.A0(set)) == null) {
            segments = new LinkedHashSet();
        }
        nimbusData.segment = segments;
        return segments;
    }

    private static final Segment findNimbusValue(User user, String str) {
        Data nimbusData = findNimbusData(user);
        if (nimbusData != null) {
            Iterable segments = nimbusData.segment;
            if (segments != null) {
                for (Object obj : segments) {
                    if (Intrinsics.areEqual(((Segment) obj).name, str)) {
                        return (Segment) obj;
                    }
                }
                return null;
            }
        }
        return null;
    }

    public static final void setAge(User user, Integer num) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Set<Segment> orCreateNimbusSet = getOrCreateNimbusSet(user);
        p_2.B(orCreateNimbusSet, AgeFilter.INSTANCE);
        // A null age adds no new segment, and only the filter step runs.
        if (num != null) {
            orCreateNimbusSet.add(new Segment(null, "age", num.toString(), null, 9, null));
        }
    }

    public static final void setGender(User user, Gender gender) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Set<Segment> orCreateNimbusSet = getOrCreateNimbusSet(user);
        p_2.B(orCreateNimbusSet, GenderFilter.INSTANCE);
        // As with age, a null gender adds nothing after the filter step.
        if (gender != null) {
            orCreateNimbusSet.add(new Segment(null, "gender", gender.getKey(), null, 9, null));
        }
    }
}
