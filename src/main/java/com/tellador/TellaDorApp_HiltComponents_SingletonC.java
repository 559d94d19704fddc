/*
 * Base of the singleton component. Its constructor builds the background workers' providers from
 * the application context module, and each entry-point method reads from one of them. Objects that
 * need the database get it through databaseProvider at their own first get. The scheduler is built
 * from the repository provider, so it shares the one repository. The three Lazy accessors defer
 * creation until get is first called.
 */
package com.tellador;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tellador.database.DBHelper;

import dagger.Lazy;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import legacy.LegacyDownloadStore;
import migration.LegacyDownloadMigrationEntryPoint;
import prune.DbPruneEntryPoint;
import prune.SqliteExecutorService;
import reminder.MixtapeReleaseFetcher;
import reminder.ReleaseReminderScheduler;
import reminder.ReminderEntryPoint;
import repository.ReleaseReminderRepository;

/**
 * The singleton component's entry points, as Hilt aggregates them into the component: the
 * background workers' dependencies. The database is the app's (DBHelper, opened at start); the
 * store, repository, scheduler and fetcher are created once.
 */
public abstract class TellaDorApp_HiltComponents_SingletonC implements TellaDorApp_GeneratedInjector, GeneratedComponent,
        LegacyDownloadMigrationEntryPoint, DbPruneEntryPoint, ReminderEntryPoint {
    /**
     * These are final and set in the constructor, so they are ready before the subclass runs
     * initialize.
     */
    private final Provider<LegacyDownloadStore> legacyDownloadStoreProvider;
    private final Provider<SQLiteDatabase> databaseProvider;
    private final Provider<SqliteExecutorService> sqliteExecutorServiceProvider;
    private final Provider<ReleaseReminderRepository> releaseReminderRepositoryProvider;
    private final Provider<ReleaseReminderScheduler> releaseReminderSchedulerProvider;
    private final Provider<MixtapeReleaseFetcher> mixtapeReleaseFetcherProvider;

    protected TellaDorApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
        // A local Context provider built from the same module the subclass is given; the lambdas
        // below capture it.
        final Provider<Context> contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
        this.legacyDownloadStoreProvider = DoubleCheck.provider((Provider<LegacyDownloadStore>) () -> new LegacyDownloadStore(contextProvider.get()));
        // This is not wrapped in DoubleCheck, so each get calls getWritableDatabase again on the
        // DBHelper instance.
        this.databaseProvider = (Provider<SQLiteDatabase>) () -> DBHelper.getInstance().getWritableDatabase();
        // Constructed once, with the database read on its first get.
        this.sqliteExecutorServiceProvider = DoubleCheck.provider((Provider<SqliteExecutorService>) () -> new SqliteExecutorService(databaseProvider.get()));
        this.releaseReminderRepositoryProvider = DoubleCheck.provider((Provider<ReleaseReminderRepository>) () -> new ReleaseReminderRepository(databaseProvider.get()));
        this.releaseReminderSchedulerProvider = DoubleCheck.provider((Provider<ReleaseReminderScheduler>) () -> new ReleaseReminderScheduler(contextProvider.get(), releaseReminderRepositoryProvider.get()));
        this.mixtapeReleaseFetcherProvider = DoubleCheck.provider((Provider<MixtapeReleaseFetcher>) MixtapeReleaseFetcher::new);
    }

    @Override
    public LegacyDownloadStore legacyDownloadStore() {
        return legacyDownloadStoreProvider.get();
    }

    @Override
    public SQLiteDatabase database() {
        // Returns whatever getWritableDatabase returns at this call, not a cached handle.
        return databaseProvider.get();
    }

    @Override
    public SqliteExecutorService sqliteExecutorService() {
        return sqliteExecutorServiceProvider.get();
    }

    @Override
    public Lazy<ReleaseReminderRepository> repository() {
        // A new Lazy is made on each call, but it is backed by the singleton provider, so every
        // Lazy yields the same repository.
        return DoubleCheck.lazy(releaseReminderRepositoryProvider);
    }

    @Override
    public Lazy<ReleaseReminderScheduler> scheduler() {
        return DoubleCheck.lazy(releaseReminderSchedulerProvider);
    }

    @Override
    public Lazy<MixtapeReleaseFetcher> fetcher() {
        return DoubleCheck.lazy(mixtapeReleaseFetcherProvider);
    }
}
