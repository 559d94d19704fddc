/*
 * Dagger factory for the NotificationDao. get resolves an OWDatabase from its provider and hands
 * it to the static provideDao, which asks DatabaseModule.INSTANCE for the DAO and throws through
 * checkNotNullFromProvides on null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import landaZo.core.data.local.database.NotificationDao;
import landaZo.core.data.local.database.OWDatabase;

public final class DaoProvider implements Factory {

    private final Provider databaseProvider;

    public DaoProvider(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DaoProvider create(Provider databaseProvider) {
        return new DaoProvider(databaseProvider);
    }

    public static NotificationDao provideDao(OWDatabase database) {
        return (NotificationDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDao(database));
    }

    @Override
    public NotificationDao get() {
        return provideDao((OWDatabase) databaseProvider.get());
    }

}
