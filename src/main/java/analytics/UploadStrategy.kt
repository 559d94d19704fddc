package analytics

/** One way of sending the stored events for a post. */
interface UploadStrategy {

    fun uploadEvents(postId: String)

    fun isBusy(): Boolean
}
