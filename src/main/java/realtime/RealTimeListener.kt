package realtime

/** Gestures on the typing view: a tap, a touch that starts and ends, and a swipe that removes it. */
interface RealTimeListener {
    fun onClick()

    fun onTouchEnd()

    fun onTouchStart()

    fun onRemoved()
}
