/*
 * Adds a NOT NULL integer column to the requests table, with 0 as the value for rows that already
 * exist.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import sqlite.Database;

public final class AddIdentifierMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 3 to 4.
     */
    public AddIdentifierMigration() {
        super(3, 4);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0");
    }
}
