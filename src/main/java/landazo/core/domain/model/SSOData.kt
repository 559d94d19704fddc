package landaZo.core.domain.model

/** What the publisher's sign-in told about the user. */
data class SSOData(val isSubscriber: Boolean)
