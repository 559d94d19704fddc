/*
 * Keeps one SQLiteDatabase helper per process, created by init and returned by getInstance, with
 * every data method synchronized on it. A mixtape list is written by deleting the scope's table
 * and reinserting each item in a transaction, with its position and its Gson JSON. It is read back
 * in that position order. Downloads are one row per track, keyed by track id, and are read singly,
 * per mixtape or summed per mixtape for the downloads list.
 */
package com.tellador.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.tellador.downloads.DownloadRequest;
import com.tellador.interfaces.Media;
import com.tellador.model.DownloadMixtape;
import com.tellador.model.Mixtape;
import com.tellador.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store: the mixtape lists of each scope as JSON (offline cache) and the records of
 * downloaded tracks. init must run before getInstance.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tellador.db";
    /**
     * onCreate runs only when the database file does not exist yet, so tables added there reach
     * existing installs only through a version change handled in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Cache table of each scope id, as the scopes send it.
     */
    private static final String[][] SCOPE_TABLES = {
            {"all", "all_mixtapes"},
            {"thisweek", "week_mixtapes"},
            {"today", "day_mixtapes"},
            {"unreleased", "unreleased_mixtapes"},
    };

    /**
     * Null until init runs; getInstance returns it unchanged, so calling that first gives null.
     */
    private static DBHelper instance;

    /**
     * Shared by all methods; they are synchronized, so it is never used by two threads at once
     * through this class.
     */
    private final Gson gson = new Gson();

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void init(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived singleton from holding on to an
            // activity.
            instance = new DBHelper(context.getApplicationContext());
        }
    }

    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] scope : SCOPE_TABLES) {
            // There is no key or unique constraint, so the same id may appear twice; position
            // alone gives the order.
            db.execSQL("CREATE TABLE " + scope[1] + " (position INTEGER, id INTEGER, json TEXT)");
        }
        // track_id is the primary key, so a second insert for the same track replaces the row when
        // CONFLICT_REPLACE is used.
        db.execSQL("CREATE TABLE downloads (track_id INTEGER PRIMARY KEY, mixtape_id INTEGER, mixtape_title TEXT, "
                + "mixtape_image TEXT, duration INTEGER, path TEXT, track_json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Table name of a scope id or a table name; anything else is refused, since table names can't
     * be passed as parameters.
     */
    private static String table(String scope) {
        // Example: "today" matches the first column and "day_mixtapes" the second, and both return
        // "day_mixtapes". "week" matches neither and throws.
        for (String[] s : SCOPE_TABLES) {
            if (s[0].equals(scope) || s[1].equals(scope)) return s[1];
        }
        throw new IllegalArgumentException("Unknown mixtape table: " + scope);
    }

    // ---- Mixtape cache ----

    /**
     * Replaces the cached list of the scope with the given mixtapes, in their order.
     */
    public synchronized void updateJSONDatatoSQlite(List<? extends Mixtape> mixtapes, String scope) {
        // Resolved before the transaction starts, so an unknown scope throws before any row is
        // deleted.
        String table = table(scope);
        SQLiteDatabase db = getWritableDatabase();
        // Without setTransactionSuccessful, endTransaction rolls back. An exception partway
        // through, such as from Gson, leaves the old list in place instead of a partly written
        // one.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            int position = 0;
            for (Mixtape mixtape : mixtapes) {
                ContentValues values = new ContentValues();
                // Positions run 0, 1, 2... in list order, which the read side sorts on.
                values.put("position", position++);
                values.put("id", mixtape.ID);
                values.put("json", gson.toJson(mixtape));
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized ArrayList<Mixtape> getAllMixtapeData(String scope) {
        ArrayList<Mixtape> mixtapes = new ArrayList<>();
        // Each row is parsed as a plain Mixtape, so fields a subclass wrote into the JSON are not
        // kept. try-with-resources closes the cursor even if parsing throws.
        try (Cursor c = getReadableDatabase().query(table(scope), new String[]{"json"}, null, null, null, null, "position")) {
            while (c.moveToNext()) {
                mixtapes.add(gson.fromJson(c.getString(0), Mixtape.class));
            }
        }
        return mixtapes;
    }

    /**
     * Takes a scope id as well as a table name, since table() accepts both; an empty table gives
     * 0.
     */
    public synchronized int mixtapeCount(String table) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table(table), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * The mixtape from any cached scope, or null.
     */
    public synchronized Mixtape getMixtapeByID(int id) {
        // Searched in SCOPE_TABLES order, so a mixtape cached in several scopes comes back from
        // "all" first; the final "1" limits each query to one row.
        for (String[] scope : SCOPE_TABLES) {
            try (Cursor c = getReadableDatabase().query(scope[1], new String[]{"json"}, "id = ?",
                    new String[]{String.valueOf(id)}, null, null, null, "1")) {
                if (c.moveToFirst()) return gson.fromJson(c.getString(0), Mixtape.class);
            }
        }
        return null;
    }

    // ---- Downloads ----

    public synchronized void insertDownload(DownloadRequest request) {
        // The request must carry a mixtape and media; the track may be null.
        Mixtape mixtape = request.getMixtape();
        Media media = request.getMedia();
        Track track = request.getTrack();
        ContentValues values = new ContentValues();
        // With no Track the media id becomes the key, so such a download and a track with the same
        // id would replace each other.
        values.put("track_id", track != null ? track.ID : media.getId());
        values.put("mixtape_id", mixtape.ID);
        values.put("mixtape_title", mixtape.getFullTitle());
        // The thumbnail is stored when present and the cover otherwise.
        values.put("mixtape_image", mixtape.Thumbnail != null ? mixtape.Thumbnail : mixtape.Cover);
        values.put("duration", media.getDuration());
        values.put("path", request.getAbsoluteFile().getAbsolutePath());
        // Rows saved without a track have null JSON and are skipped by getMixtapeDownloadTracks.
        values.put("track_json", track != null ? gson.toJson(track) : null);
        getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteDownload(int trackId) {
        getWritableDatabase().delete("downloads", "track_id = ?", new String[]{String.valueOf(trackId)});
    }

    /**
     * Removes every track row of the mixtape at once; the files at the stored paths are not
     * touched here.
     */
    public synchronized void deleteDownloadsAlbum(int mixtapeId) {
        getWritableDatabase().delete("downloads", "mixtape_id = ?", new String[]{String.valueOf(mixtapeId)});
    }

    /**
     * Path of the downloaded file of the track, or null.
     */
    public synchronized String getDownload(int trackId) {
        try (Cursor c = getReadableDatabase().query("downloads", new String[]{"path"}, "track_id = ?",
                new String[]{String.valueOf(trackId)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public synchronized List<Integer> getDownloadTrackIDs() {
        List<Integer> ids = new ArrayList<>();
        // No ORDER BY, so the order of ids is whatever SQLite returns.
        try (Cursor c = getReadableDatabase().query("downloads", new String[]{"track_id"}, null, null, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getInt(0));
        }
        return ids;
    }

    /**
     * Track ids of the mixtape's downloads, joined with commas.
     */
    public synchronized String getDownloadTrackIDsForMixtape(int mixtapeId) {
        // Example: rows with track ids 7 and 3 give "3,7", since the query sorts by track_id; no
        // rows give "".
        StringBuilder s = new StringBuilder();
        try (Cursor c = getReadableDatabase().query("downloads", new String[]{"track_id"}, "mixtape_id = ?",
                new String[]{String.valueOf(mixtapeId)}, null, null, "track_id")) {
            while (c.moveToNext()) {
                if (s.length() > 0) s.append(",");
                s.append(c.getInt(0));
            }
        }
        return s.toString();
    }

    public synchronized ArrayList<Track> getMixtapeDownloadTracks(int mixtapeId) {
        ArrayList<Track> tracks = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("downloads", new String[]{"track_json"},
                "mixtape_id = ? AND track_json IS NOT NULL", new String[]{String.valueOf(mixtapeId)}, null, null, "track_id")) {
            while (c.moveToNext()) tracks.add(gson.fromJson(c.getString(0), Track.class));
        }
        return tracks;
    }

    public synchronized List<DownloadMixtape> getDownloadsGroupedByAlbum() {
        List<DownloadMixtape> mixtapes = new ArrayList<>();
        // Example: mixtape 5 with durations 120 and 180 yields (5, title, image, 300, 2). MAX
        // picks one title and one image per group, and the rows are sorted by that title.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT mixtape_id, MAX(mixtape_title), MAX(mixtape_image), "
                + "SUM(duration), COUNT(*) FROM downloads GROUP BY mixtape_id ORDER BY MAX(mixtape_title)", null)) {
            while (c.moveToNext()) {
                mixtapes.add(new DownloadMixtape(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4)));
            }
        }
        return mixtapes;
    }

    public synchronized String getDownloadMixtapeTitle(int mixtapeId) {
        // With several rows for the mixtape, any one title is returned; all rows get the same
        // title only if every insert stored the same one.
        try (Cursor c = getReadableDatabase().query("downloads", new String[]{"mixtape_title"}, "mixtape_id = ?",
                new String[]{String.valueOf(mixtapeId)}, null, null, null, "1")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
