/*
 * Receives a SupportSQLiteDatabase once some work has finished.
 */
package util.callback;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface Callback2 {
    void onFinished(SupportSQLiteDatabase result);
}
