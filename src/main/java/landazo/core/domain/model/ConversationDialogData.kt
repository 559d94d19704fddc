package landaZo.core.domain.model

/**
 * Data class representing the configuration for a conversation dialog.
 *
 * This class is used to configure the content and behavior of a dialog,
 * including title, message, button text, and button click actions.
 *
 * @property title Optional title text for the dialog
 * @property message The main message content to display in the dialog
 * @property positiveButtonText Text to display on the positive/confirmation button
 * @property onPositiveButtonClick Callback function to execute when the positive button is clicked
 * @property negativeButtonText Optional text to display on the negative/cancel button
 * @property onNegativeButtonClick Callback function to execute when the negative button is clicked
 */
data class ConversationDialogData(
    val title: String? = null,
    val message: String,
    val positiveButtonText: String,
    val onPositiveButtonClick: () -> Unit = {},
    val negativeButtonText: String? = null,
    val onNegativeButtonClick: () -> Unit = {},
)
