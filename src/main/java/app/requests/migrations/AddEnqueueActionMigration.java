/*
 * Adds a NOT NULL integer column to the requests table, filling existing rows with the value of
 * EnqueueAction.REPLACE_EXISTING, which is read when the SQL string is built.
 */
package app.requests.migrations;

import androidx.annotation.NonNull;

import requests.EnqueueAction;
import sqlite.Database;

public final class AddEnqueueActionMigration extends BaseRequestsMigration {
    /**
     * Migrates from version 2 to 3.
     */
    public AddEnqueueActionMigration() {
        super(2, 3);
    }

    @Override
    public void apply(@NonNull final Database db) {
        db.execSql("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT " + EnqueueAction.REPLACE_EXISTING.getValue());
    }
}
