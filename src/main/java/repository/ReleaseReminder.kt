package repository

/**
 * A stored reminder for an unreleased mixtape; times in epoch seconds.
 */
data class ReleaseReminder(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val expectedReleaseAt: Long,
    val coverUrl: String?,
    val createdAt: Long
)
