/*
 * Holds a fixed set of timed cues, answers which of them are active at a given time, and lists the
 * ordered times at which that set can change. The constructor records each cue's start and end in
 * input order, then keeps a sorted copy of all those times. getTimeUs, getEventCount and
 * findNextIndex read only the sorted copy, while getCuesAt scans the start and end pairs in input
 * order.
 */
package app.captions;

import app.subtitle.Cue;
import app.subtitle.Subtitle;
import app.util.Assertions;
import app.util.Util;
import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements Subtitle {
    private final List<CueEntry> cues;
    // start and end time of each cue, two entries per cue in input order
    private final long[] startEndTimes;
    /**
     * Holds every start and end time in ascending order with duplicates kept, so the event count
     * is always twice the cue count.
     */
    private final long[] sortedTimes;

    public CueTimeline(List<CueEntry> list) {
        // The cues are copied into a read-only list, so later changes to the caller's list do not
        // reach them.
        this.cues = DesugarCollections.unmodifiableList(new ArrayList(list));
        this.startEndTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            CueEntry cueEntry = list.get(i);
            long[] jArr = this.startEndTimes;
            int i2 = i * 2;
            jArr[i2] = cueEntry.startTimeUs;
            jArr[i2 + 1] = cueEntry.endTimeUs;
        }
        long[] jArr2 = this.startEndTimes;
        long[] jArrCopyOf = Arrays.copyOf(jArr2, jArr2.length);
        this.sortedTimes = jArrCopyOf;
        Arrays.sort(jArrCopyOf);
    }

    @Override // app.subtitle.Subtitle
    public List<Cue> getCuesAt(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList<CueEntry> arrayList2 = new ArrayList<>();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] jArr = this.startEndTimes;
            int i2 = i * 2;
            // A cue is active from its start, inclusive, to its end, exclusive: a cue from 100 to
            // 200 is returned at 100 and at 199 but not at 200.
            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                CueEntry cueEntry = this.cues.get(i);
                Cue cue = cueEntry.cue;
                // Cues whose line has exactly this value are set aside and given a line below; all
                // other active cues are returned unchanged.
                if (cue.line == -3.4028235E38f) {
                    arrayList2.add(cueEntry);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        Collections.sort(arrayList2, (cueEntry, cueEntry2) -> compareByStartTime(cueEntry, cueEntry2));
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            // Set-aside cues get lines -1, -2 and so on in start-time order, with ties keeping
            // input order; for example, starts 5, 2 and 9 get lines -2, -1 and -3.
            arrayList.add(((CueEntry) arrayList2.get(i3)).cue.toBuilder().setLine((-1) - i3, 1).build());
        }
        return arrayList;
    }

    private static int compareByStartTime(CueEntry cueEntry, CueEntry cueEntry2) {
        return Long.compare(cueEntry.startTimeUs, cueEntry2.startTimeUs);
    }

    @Override // app.subtitle.Subtitle
    public long getTimeUs(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < this.sortedTimes.length);
        return this.sortedTimes[i];
    }

    @Override // app.subtitle.Subtitle
    public int getEventCount() {
        return this.sortedTimes.length;
    }

    @Override // app.subtitle.Subtitle
    public int findNextIndex(long j) {
        int iBinarySearch = Util.binarySearch(this.sortedTimes, j, false, false);
        // A search result at or past the array length is reported as -1.
        if (iBinarySearch < this.sortedTimes.length) {
            return iBinarySearch;
        }
        return -1;
    }
}
