/*
 * Adds a NOT NULL integer column to the requests table whose default is 1, so every row already
 * stored gets 1 rather than 0.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import sqlite.Database;

public final class AddDownloadOnEnqueueMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 4 to 5.
     */
    public AddDownloadOnEnqueueMigration() {
        super(4, 5);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1");
    }
}
