package indicator

/** Whether the live indicator is shown (its show animation has ended) or hidden. */
enum class IndicatorState {
    SHOW,
    HIDE
}
