/*
 * Keeps an integer flag per track in the "radio" SharedPreferences as a Gson-encoded JSON map
 * keyed by "mediaId_mixtapeId", and uses it to drop tracks flagged -1 from a list. saveProgress
 * writes the whole map back on each change, while filter and getProgress reload it from
 * preferences first.
 */
package com.tellador.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellador.model.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RadioHelper {
    private final SharedPreferences pref;
    private final String RADIO_FLAGS = "RADIO_FLAGS";
    private HashMap<String, Integer> idHashes;

    public RadioHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        pref = context.getSharedPreferences("radio", Context.MODE_PRIVATE);
        String idString = pref.getString(RADIO_FLAGS, "");
        idHashes = (idString == null || idString.length() == 0)
                ? new HashMap<>() : new Gson().fromJson(idString, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }

    private String getPrefId(int mediaId, int mixtapeId) {
        return mediaId + "_" + mixtapeId;
    }

    /**
     * Removes, in place, every track whose stored flag is -1; tracks with no entry or with any
     * other flag stay in the list.
     */
    public final void filter(List<Track> tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        String idString = pref.getString(RADIO_FLAGS, "");
        idHashes = (idString != null && idString.length() != 0)
                ? new Gson().fromJson(idString, new TypeToken<HashMap<String, Integer>>() {
        }.getType())
                : new HashMap<>();

        // Tracks flagged with -1 are removed from the list
        ArrayList<Track> toRemove = new ArrayList<>();
        for (Track item : tracks) {
            String prefId = getPrefId(item.ID, item.getMixtapeId());
            Integer flag = (Integer) idHashes.get(prefId);
            if (flag != null && flag == -1) {
                toRemove.add(item);
            }
        }
        // Removal happens in a second loop because removing from the list while the for-each loop
        // iterates it would throw ConcurrentModificationException for most List implementations.
        for (Track item : toRemove) {
            tracks.remove(item);
        }
    }

    public final HashMap<String, Integer> getIdHashes() {
        return this.idHashes;
    }

    public final Integer getProgress(int mediaId, int mixtapeId) {
        String idString = pref.getString(RADIO_FLAGS, "");
        idHashes = (idString == null || idString.length() == 0)
                ? new HashMap<>() : new Gson().fromJson(idString, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
        String prefId = getPrefId(mediaId, mixtapeId);
        // Returns null when the track has no stored flag.
        return (Integer) idHashes.get(prefId);
    }

    public final void saveProgress(int mediaId, int mixtapeId, int flags) {
        String prefId = getPrefId(mediaId, mixtapeId);
        // A flag of 0 deletes the entry, so 0 and no entry read the same: getProgress then returns
        // null and filter keeps the track.
        if (flags == 0) {
            idHashes.remove(prefId);
        } else {
            idHashes.put(prefId, flags);
        }
        pref.edit().putString(RADIO_FLAGS, new Gson().toJson(idHashes)).apply();
    }

    public final void setIdHashes(HashMap<String, Integer> idHashes) {
        Intrinsics.checkNotNullParameter(idHashes, "<set-?>");
        this.idHashes = idHashes;
    }
}
