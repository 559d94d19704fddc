/*
 * Builds and caches the tree that an Android media browser walks: four browsable root folders, and
 * under them playable mixtape and playlist items grouped by scope. Each load method does two
 * things. It stores the media items as children of a parent key. It also stores a map from each
 * item's string ID to its model object, so a prefixed media id sent back later can be turned into
 * a Mixtape or Playlist. All state sits in static fields behind one shared instance, and a new
 * load replaces what an earlier load stored under the same key.
 */
package com.tellador.service;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.tellador.common.R;
import com.tellador.model.Mixtape;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.viewmodel.Mixtapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaBrowsing {
    /**
     * The media id prefixes tell mixtape ids apart from playlist ids; the lookups strip exactly
     * this many leading characters to get the stored key.
     */
    private static final String ID_PREFIX_MIXTAPE;
    private static final String ID_PREFIX_PLAYLIST;
    public static final MediaBrowsing INSTANCE;
    private static final Uri libraryIconUri;
    private static final Uri playlistIconUri;
    private static final List<MediaBrowserCompat.MediaItem> rootItems;
    private static final Map<String, List<MediaBrowserCompat.MediaItem>> childItems;
    /**
     * Maps each scope to its own map from string ID to mixtape, so the same mixtape can appear
     * under several scopes.
     */
    private static final Map<String, Map<String, Mixtape>> mixtapes;
    /**
     * Not final because loadPlaylists swaps in a whole new map instead of changing this one.
     */
    private static Map<String, ? extends Playlist> playlists;
    private static final String PARENT_ALL;
    private static final String PARENT_THISWEEK;
    private static final String PARENT_TODAY;
    private static final String PARENT_PLAYLISTS;

    static {
        MediaBrowsing instance = new MediaBrowsing();
        INSTANCE = instance;
        PARENT_ALL = "all";
        PARENT_THISWEEK = "thisweek";
        PARENT_TODAY = "today";
        PARENT_PLAYLISTS = "playlists";
        ID_PREFIX_MIXTAPE = "m:";
        ID_PREFIX_PLAYLIST = "p:";
        rootItems = new ArrayList<>();
        childItems = new LinkedHashMap<>();
        mixtapes = new LinkedHashMap<>();
        playlists = MapsKt.emptyMap();
        // These icon URIs point at drawables in the app's own resources, using the resource id.
        libraryIconUri = Uri.parse("android.resource://com.tellador/" + R.drawable.ic_library_music_black_24dp);
        playlistIconUri = Uri.parse("android.resource://com.tellador/" + R.drawable.ic_queue_music_black_24dp);
    }

    private MediaBrowsing() {
    }

    /**
     * Returns the shared live list, not a copy, so a later setupForMixtapes call changes what any
     * holder of this list sees.
     */
    public final List<MediaBrowserCompat.MediaItem> getRootItems() {
        return rootItems;
    }

    /**
     * Children are found only if a load call used this same string as its scope or parent key. An
     * unknown parent gets an empty list instead of null.
     */
    public final List<MediaBrowserCompat.MediaItem> getChildItems(String parentID) {
        Intrinsics.checkNotNullParameter(parentID, "parentID");
        List<MediaBrowserCompat.MediaItem> items = childItems.get(parentID);
        if (items == null) {
            items = CollectionsKt.emptyList();
        }

        return items;
    }

    private final void addRootItem(String mediaId, String title, Uri iconUri) {
        Bundle extras = new Bundle();
        extras.putLong("android.media.extra.BT_FOLDER_TYPE", 2L);
        MediaDescriptionCompat description = (new MediaDescriptionCompat.Builder()).setMediaId(mediaId).setTitle(title).setExtras(extras).setIconUri(iconUri).build();
        // Flag 1 is MediaItem.FLAG_BROWSABLE, so clients open these items as folders rather than
        // playing them.
        rootItems.add(new MediaBrowserCompat.MediaItem(description, 1));
    }

    public final void setupForMixtapes() {
        // Clearing first stops repeated setup calls from adding the four folders again.
        rootItems.clear();
        String parentId = PARENT_ALL;
        Uri iconUri = libraryIconUri;
        Intrinsics.checkNotNullExpressionValue(iconUri, "libraryIconUri");
        addRootItem(parentId, "All Mixtapes", iconUri);
        parentId = PARENT_THISWEEK;
        iconUri = libraryIconUri;
        Intrinsics.checkNotNullExpressionValue(iconUri, "libraryIconUri");
        addRootItem(parentId, "This Week", iconUri);
        parentId = PARENT_TODAY;
        iconUri = libraryIconUri;
        Intrinsics.checkNotNullExpressionValue(iconUri, "libraryIconUri");
        addRootItem(parentId, "Today", iconUri);
        parentId = PARENT_PLAYLISTS;
        iconUri = playlistIconUri;
        Intrinsics.checkNotNullExpressionValue(iconUri, "playlistIconUri");
        addRootItem(parentId, "Playlists", iconUri);
    }

    private final MediaBrowserCompat.MediaItem getMixtapeItem(Mixtape mixtape) {
        // The media id is the prefix plus the ID, so ID 42 gives "m:42", which getMixtape strips
        // back to "42".
        MediaDescriptionCompat description = (new MediaDescriptionCompat.Builder()).setMediaId(ID_PREFIX_MIXTAPE + mixtape.ID).setTitle(mixtape.Title).setSubtitle(mixtape.Artist).setIconUri(Uri.parse(mixtape.Thumbnail)).build();
        // Flag 2 is MediaItem.FLAG_PLAYABLE, so these items are leaves that clients can play.
        return new MediaBrowserCompat.MediaItem(description, 2);
    }

    public final void loadMixtapes(String scope, List<? extends Mixtape> mixtapes) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(mixtapes, "mixtapes");
        // The scope string also serves as the parent id for getChildItems, so these items show up
        // under a root folder only when the scope equals that folder's media id.
        childItems.put(scope, this.mixtapeItems(mixtapes));
        Map<String, Map<String, Mixtape>> mixtapesByScope = MediaBrowsing.mixtapes;
        Collection pairs = new ArrayList<>(mixtapes.size());
        for (Mixtape mixtape : mixtapes) {
            pairs.add(new Pair<>(String.valueOf(mixtape.ID), mixtape));
        }

        // Kotlin's toMap keeps insertion order, and if two mixtapes share an ID the later one
        // wins; the result replaces any earlier map for this scope.
        mixtapesByScope.put(scope, MapsKt.toMap(pairs));
    }

    private final List<MediaBrowserCompat.MediaItem> mixtapeItems(List<? extends Mixtape> mixtapes) {
        List items;
        if (mixtapes != null) {
            items = new ArrayList<>(mixtapes.size());
            for (Mixtape mixtape : mixtapes) {
                items.add(INSTANCE.getMixtapeItem(mixtape));
            }
        } else {
            items = CollectionsKt.emptyList();
        }

        return items;
    }

    public final void loadPlaylists(List<? extends Playlist> playlists) {
        // Playlists always go under the fixed playlists parent; a null list leaves that folder
        // empty and clears the lookup map.
        childItems.put(PARENT_PLAYLISTS, this.playlistItems(playlists));
        Map playlistsById;
        if (playlists != null) {
            Collection pairs = new ArrayList<>(playlists.size());
            for (Playlist playlist : playlists) {
                pairs.add(new Pair<>(String.valueOf(playlist.ID), playlist));
            }

            playlistsById = MapsKt.toMap(pairs);
            if (playlistsById == null) {
                playlistsById = MapsKt.emptyMap();
            }
        } else {
            playlistsById = MapsKt.emptyMap();
        }

        MediaBrowsing.playlists = playlistsById;
    }

    private final List<MediaBrowserCompat.MediaItem> playlistItems(List<? extends Playlist> playlists) {
        List items;
        if (playlists != null) {
            items = new ArrayList<>(playlists.size());
            for (Playlist playlist : playlists) {
                items.add(INSTANCE.getPlaylistItem(playlist));
            }
        } else {
            items = CollectionsKt.emptyList();
        }

        return items;
    }

    private final MediaBrowserCompat.MediaItem getPlaylistItem(Playlist playlist) {
        MediaDescriptionCompat.Builder builder = (new MediaDescriptionCompat.Builder()).setMediaId(ID_PREFIX_PLAYLIST + playlist.ID).setTitle(playlist.Title);
        List<Track> tracks = playlist.Tracks;
        // The subtitle is the track count, so a playlist with 3 tracks shows "3 Tracks" and a null
        // track list counts as 0.
        String subtitle = String.format("%d Tracks",
                Arrays.copyOf(new Object[]{Integer.valueOf(tracks != null ? tracks.size() : 0)}, 1));
        Intrinsics.checkNotNullExpressionValue(subtitle, "format(...)");
        MediaDescriptionCompat description = builder.setSubtitle(subtitle).setIconUri(playlistIconUri).build();
        return new MediaBrowserCompat.MediaItem(description, 2);
    }

    public final Mixtape getAnyMixtape() {
        // Returns the first mixtape in load order from the ALL scope, or null if that scope was
        // never loaded or held no mixtapes.
        Map<String, Mixtape> allMixtapes = mixtapes.get(Mixtapes.Scope.ALL.getId());
        if (allMixtapes != null) {
            return !allMixtapes.isEmpty() ? (Mixtape) CollectionsKt.first(allMixtapes.values()) : null;
        } else {
            return null;
        }
    }

    public final Mixtape getMixtape(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Scopes are searched in the order they were first loaded, and the first scope holding the
        // ID wins.
        Iterator<String> keys = mixtapes.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next();
            Map<String, Mixtape> scopedMixtapes = mixtapes.get(key);
            if (scopedMixtapes != null) {
                // Drops the first two characters whatever they are, so "m:42" becomes "42"; an id
                // shorter than the prefix throws StringIndexOutOfBoundsException.
                String mixtapeId = id.substring(ID_PREFIX_MIXTAPE.length());
                Intrinsics.checkNotNullExpressionValue(mixtapeId, "substring(...)");
                Mixtape mixtape = scopedMixtapes.get(mixtapeId);
                if (mixtape != null) {
                    return mixtape;
                }
            }
        }

        return null;
    }

    public final Playlist getPlaylist(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Map<String, ? extends Playlist> playlistsById = playlists;
        // Strips the prefix the same unchecked way as getMixtape, so "p:7" looks up "7" in the map
        // from the latest loadPlaylists call.
        String playlistId = id.substring(ID_PREFIX_PLAYLIST.length());
        Intrinsics.checkNotNullExpressionValue(playlistId, "substring(...)");
        return playlistsById.get(playlistId);
    }

    public final boolean isMixtape(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The prefix check is case-sensitive, because the false argument turns off ignoreCase.
        return StringsKt.startsWith(id, ID_PREFIX_MIXTAPE, false);
    }
}
