/*
 * Lets code that Hilt does not inject reach these singletons; each comes as a dagger.Lazy, so its
 * instance is only built on the first get().
 */
package reminder

import dagger.Lazy
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import repository.ReleaseReminderRepository

/**
 * Singleton-scoped dependencies of the mixtape release reminder worker.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ReminderEntryPoint {
    fun repository(): Lazy<ReleaseReminderRepository>

    fun scheduler(): Lazy<ReleaseReminderScheduler>

    fun fetcher(): Lazy<MixtapeReleaseFetcher>
}
