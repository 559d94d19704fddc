/*
 * Builds the Room database and returns its NotificationDao; a single INSTANCE behind a private
 * constructor serves both DaoProvider and DatabaseProvider.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import landaZo.core.data.local.database.NotificationDao;
import landaZo.core.data.local.database.OWDatabase;

public final class DatabaseModule {

    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {}

    public final OWDatabase provideDatabase(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        // Each call builds a new database object on the same file. On a schema version change with
        // no matching migration, Room drops and recreates the tables and the stored rows are lost,
        // rather than the open failing.
        return (OWDatabase) Room.databaseBuilder(context, OWDatabase.class, "ow.sdk.database.sqlite")
            .fallbackToDestructiveMigration()
            .build();

    }

    public final NotificationDao provideDao(OWDatabase database) {

        Intrinsics.checkNotNullParameter(database, "database");

        return database.getNotificationDao();

    }

}
