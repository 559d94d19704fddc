package reminder

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.tellador.release.MixtapeReleaseReminderWorker
import java.util.concurrent.TimeUnit
import repository.ReleaseReminderRepository

/**
 * Stores a mixtape's release reminder and runs the reminder worker at its release time.
 */
class ReleaseReminderScheduler(
    private val context: Context,
    private val repository: ReleaseReminderRepository
) {

    fun schedule(mixtapeId: Int, expectedReleaseAt: Long, mixtapeTitle: String, subtitle: String?) {
        repository.saveReminder(mixtapeId, mixtapeTitle, subtitle, expectedReleaseAt)
        val delaySeconds = (expectedReleaseAt - System.currentTimeMillis() / 1000L).coerceAtLeast(0L)
        // Appended to a run of the same mixtape in progress (the worker reschedules itself), so the
        // new run starts once that one has finished.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "release_reminder_$mixtapeId",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            OneTimeWorkRequest.Builder(MixtapeReleaseReminderWorker::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setInputData(
                    workDataOf(
                        "mixtape_id" to mixtapeId,
                        "expected_release_at" to expectedReleaseAt,
                    )
                )
                .build(),
        )
    }
}
