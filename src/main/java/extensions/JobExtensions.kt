package extensions

import kotlinx.coroutines.Job

/** Keeps the job in the list, so that the list's owner can cancel it later. */
fun Job.addTo(jobs: MutableList<Job>) {
    jobs.add(this)
}

/** Cancels every job of the list. */
fun List<Job>.cancelJobs() {
    forEach { it.cancel() }
}
