/*
 * Adds a NOT NULL text column to the requests table; rows that already exist get the text {} as
 * their value.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import sqlite.Database;

public final class AddExtrasColumnMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 5 to 6.
     */
    public AddExtrasColumnMigration() {
        super(5, 6);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'");
    }
}
