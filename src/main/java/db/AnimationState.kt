package db

/** Whether a live indicator view is running its snap or slide animation. */
enum class AnimationState {
    NO_ANIMATION,
    ANIMATION_IN_PROGRESS
}
