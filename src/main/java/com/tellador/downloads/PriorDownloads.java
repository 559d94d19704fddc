/*
 * Keeps one in-memory cache for the process. It holds tracks the signed-in account downloaded
 * before, as reported by the server, together with the mixtapes those tracks belong to. refresh()
 * asks the API for this list asynchronously, and its callback hands the result to
 * setPriorDownloads. setPriorDownloads drops tracks that are already in the local download
 * database and replaces both cached collections. Every reader filters against the database again,
 * so a track downloaded after a refresh disappears from the counts, lists and groups without
 * another refresh.
 */
package com.tellador.downloads;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import com.tellador.Prefs;
import com.tellador.database.DBHelper;
import com.tellador.model.DownloadMixtape;
import com.tellador.model.Mixtape;
import com.tellador.model.PriorDownloadsResponse;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PriorDownloads {
    public static final PriorDownloads INSTANCE = new PriorDownloads();
    /**
     * Shared static list, cleared and refilled in place rather than replaced.
     */
    private static final List<Track> tracks = new ArrayList<Track>();
    /**
     * Mixtapes keyed by mixtape ID, replaced as a whole by setPriorDownloads and used only to look
     * up titles and thumbnails.
     */
    private static Map<Integer, ? extends Mixtape> mixtapes = MapsKt.emptyMap();

    private PriorDownloads() {
    }

    /**
     * Queries the database on each call, because it goes through getTracksWithoutLocal.
     */
    public final int getPriorWithoutLocalCount() {
        return this.getTracksWithoutLocal().size();
    }

    public final List<Track> getTracksForMixtape(int mixtapeID) {
        final List<Track> tracksWithoutLocal = this.getTracksWithoutLocal();
        final List<Track> mixtapeTracks = new ArrayList<Track>();

        for (final Track track : tracksWithoutLocal) {
            if (track.MixtapeID == mixtapeID) {
                mixtapeTracks.add(track);
            }
        }

        return mixtapeTracks;
    }

    public final List<Track> getTracksWithoutLocal() {
        // These IDs are read fresh on each call, so results reflect downloads stored since the
        // last refresh.
        final List<Integer> localIDs = DBHelper.getInstance().getDownloadTrackIDs();
        final List<Track> withoutLocal = new ArrayList<Track>();

        for (final Track track : tracks) {
            if (!localIDs.contains(track.ID)) {
                withoutLocal.add(track);
            }
        }

        return withoutLocal;
    }

    public final Map<Integer, Mixtape> getMixtapes() {
        // Returns the stored map itself, not a copy.
        return (Map<Integer, Mixtape>)mixtapes;
    }

    private final List<DownloadMixtape> groupByMixtape(List<Track> trackList) {
        // A LinkedHashMap keeps groups in the order each mixtape first appears. For tracks with
        // mixtape IDs 5, 3, 5, the result is mixtape 5 with 2 tracks, then mixtape 3 with 1 track.
        final Map<Integer, List<Track>> tracksByMixtape = new LinkedHashMap<Integer, List<Track>>();

        for (final Track track : trackList) {
            Integer mixtapeKey = track.MixtapeID;
            List<Track> mixtapeTracks = tracksByMixtape.get(mixtapeKey);
            if (mixtapeTracks == null) {
                mixtapeTracks = new ArrayList<Track>();
                tracksByMixtape.put(mixtapeKey, mixtapeTracks);
            }

            mixtapeTracks.add(track);
        }

        final List<DownloadMixtape> downloadMixtapes = new ArrayList<DownloadMixtape>(tracksByMixtape.size());
        for (Map.Entry<Integer, List<Track>> entry : tracksByMixtape.entrySet()) {
            Mixtape mixtape = PriorDownloads.mixtapes.get(entry.getKey());
            int mixtapeID = (entry.getKey()).intValue();
            String mixtapeTitle;
            // A mixtape missing from the cached map, or one without a title, still gets a summary,
            // with an empty title.
            if (mixtape == null || (mixtapeTitle = mixtape.Title) == null) {
                mixtapeTitle = "";
            }

            String mixtapeThumbnail;
            if (mixtape == null || (mixtapeThumbnail = mixtape.Thumbnail) == null) {
                mixtapeThumbnail = "";
            }

            int totalDuration = 0;

            // Sums track durations in an int. For example, durations 180 and 240 give a total of
            // 420.
            for (final Track track : entry.getValue()) {
                Number duration = Integer.valueOf(track.Duration);
                Intrinsics.checkNotNullExpressionValue(duration, "valueOf(...)");
                totalDuration += duration.intValue();
            }

            int totalTracks = entry.getValue().size();
            downloadMixtapes.add(new DownloadMixtape(
                    mixtapeID,
                    mixtapeTitle,
                    mixtapeThumbnail,
                    totalDuration,
                    totalTracks
            ));
        }

        return downloadMixtapes;
    }

    public final List<DownloadMixtape> getPriorWithoutLocalGroupedByMixtape() {
        return groupByMixtape(this.getTracksWithoutLocal());
    }

    public final void refresh() {
        Prefs prefs = Prefs.INSTANCE;
        // When signed out, only the track list is cleared. The cached mixtape map keeps its
        // previous contents.
        if (!prefs.isAuthenticated()) {
            tracks.clear();
        } else {
            // The request is queued and this method returns at once. The cache changes only later,
            // when the response arrives.
            TellaDorApi.api()
                    .getPriorDownloads(prefs.getAuthToken())
                    .enqueue(new BaseCallback<PriorDownloadsResponse>() {
                        @Override
                        protected void handleResponse(PriorDownloadsResponse response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Replaces the whole cache with the server's lists. The response's
                            // track list and mixtape map may be null, and setPriorDownloads
                            // handles both.
                            PriorDownloads.INSTANCE.setPriorDownloads(response.Tracks, response.Mixtapes);
                        }
                    });
        }
    }

    public final void setPriorDownloads(List<Track> priorTracks, Map<Integer, ? extends Mixtape> mixtapes) {
        // The list is cleared first, so a null priorTracks leaves it empty.
        tracks.clear();
        final List<Integer> localIDs = DBHelper.getInstance().getDownloadTrackIDs();

        if (priorTracks != null) {
            for (Track track : priorTracks) {
                if (!localIDs.contains(track.ID)) {
                    tracks.add(track);
                }
            }
        }

        Map<Integer, ? extends Mixtape> map = mixtapes;
        // A null map becomes an empty one, so later lookups simply miss and nothing is
        // dereferenced.
        if (map == null) {
            map = MapsKt.emptyMap();
        }

        PriorDownloads.mixtapes = map;
    }

}
