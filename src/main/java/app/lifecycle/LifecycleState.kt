package app.lifecycle

/** Lifecycle states a screen reports to its view model. */
enum class LifecycleState {
    Resumed
}
