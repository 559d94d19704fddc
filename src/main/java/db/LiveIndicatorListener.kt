package db

/** Gestures on the live indicator: a tap, and a swipe that starts, snaps back or dismisses it. */
interface LiveIndicatorListener {
    fun onClick()

    fun onSwipeStart()

    fun onSwipeCancel()

    fun onSwipeDismiss()
}
