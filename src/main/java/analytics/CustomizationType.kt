package analytics

/** Whether the host app left a customization at its default or set its own (sent with the event). */
enum class CustomizationType {
    DEFAULT,
    CUSTOM
}
