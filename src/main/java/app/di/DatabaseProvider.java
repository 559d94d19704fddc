/*
 * Dagger factory for the OWDatabase. get fetches a Context from its provider and passes it to the
 * static provideDatabase, which delegates to DatabaseModule.INSTANCE and rejects a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import landaZo.core.data.local.database.OWDatabase;

public final class DatabaseProvider implements Factory {

    private final Provider contextProvider;

    public DatabaseProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseProvider create(Provider contextProvider) {
        return new DatabaseProvider(contextProvider);
    }

    public static OWDatabase provideDatabase(Context context) {
        return (OWDatabase) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
    }

    @Override
    public OWDatabase get() {
        // Nothing is cached here, so every get calls the module, which builds a new database
        // object each time.
        return provideDatabase((Context) contextProvider.get());
    }

}
