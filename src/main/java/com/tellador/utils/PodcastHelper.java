/*
 * Keeps per-item playback positions in the "podcast" SharedPreferences as one JSON map from a
 * "mediaId_mixtapeId" key to a position, loaded with Gson in the constructor and rewritten in full
 * on every save.
 */
package com.tellador.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PodcastHelper {
    private final String PODCAST_DURATIONS = "PODCAST_DURATIONS";
    private HashMap<String, Long> idHashes;
    private final SharedPreferences pref;

    public PodcastHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        pref = context.getSharedPreferences("podcast", Context.MODE_PRIVATE);
        String idString = pref.getString(PODCAST_DURATIONS, "");
        // A missing or empty stored string gives an empty map instead of a Gson parse.
        idHashes = (idString == null || idString.length() == 0)
                ? new HashMap<>() : new Gson().fromJson(idString, new TypeToken<HashMap<String, Long>>() {
        }.getType());
    }

    private String getPrefId(int mediaId, int mixtapeId) {
        return mediaId + "_" + mixtapeId;
    }

    public final HashMap<String, Long> getIdHashes() {
        return this.idHashes;
    }

    /**
     * Rereads the map from preferences before the lookup, so the result reflects the latest saved
     * value; returns null when no position is stored.
     */
    public final Long getProgress(int mediaId, int mixtapeId) {
        String idString = pref.getString(PODCAST_DURATIONS, "");
        idHashes = (idString == null || idString.length() == 0)
                ? new HashMap<>() : new Gson().fromJson(idString, new TypeToken<HashMap<String, Long>>() {
        }.getType());

        String prefId = getPrefId(mediaId, mixtapeId);
        return (Long) idHashes.get(prefId);
    }

    public final void saveProgress(int mediaId, int mixtapeId, long position, long duration) {
        String prefId = getPrefId(mediaId, mixtapeId);
        // Positions within 1000 of the start or of the end are dropped rather than stored; with
        // duration 60000, position 500 or 59500 removes the entry while 30000 is saved.
        if (duration - position < 1000L || position < 1000L) {
            idHashes.remove(prefId);
        } else {
            idHashes.put(prefId, position);
        }
        pref.edit().putString(PODCAST_DURATIONS, new Gson().toJson(idHashes)).apply();
    }

    public final void setIdHashes(HashMap<String, Long> idHashes) {
        Intrinsics.checkNotNullParameter(idHashes, "<set-?>");
        this.idHashes = idHashes;
    }
}
