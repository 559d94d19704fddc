/*
 * An abstract unit of database work that covers an index range. Its apply method receives the
 * database.
 */
package util.callback;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Task {

    public final int startIndex;
    public final int endIndex;

    public Task(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public abstract void apply(SupportSQLiteDatabase result);
}
