package Ta

/**
 * A LiveData value meant to be handled once: the first observer that asks gets the content,
 * later calls (a re-subscription after rotation, a second observer) get null.
 */
open class SingleEvent<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
