/*
 * Adds two integer retry counter columns to the requests table, each NOT NULL and set to 0 in rows
 * that already exist.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import sqlite.Database;

public final class AddAutoRetryMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 6 to 7.
     */
    public AddAutoRetryMigration() {
        super(6, 7);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'");
        // In SQLite, ALTER TABLE adds one column per statement, so each column gets its own call.
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'");
    }
}
