/*
 * Adds a text column to the requests table that, unlike the columns of the higher-version
 * migrations, accepts NULL and is NULL in existing rows.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import sqlite.Database;

public final class AddTagMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 1 to 2.
     */
    public AddTagMigration() {
        super(1, 2);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL");
    }
}
