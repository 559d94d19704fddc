package migration

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import legacy.LegacyDownloadStore

/**
 * Singleton-scoped dependencies of the legacy download migration worker.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LegacyDownloadMigrationEntryPoint {
    fun legacyDownloadStore(): LegacyDownloadStore
}
