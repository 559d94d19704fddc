/*
 * Bundles dialog texts with button callbacks, which default to doing nothing.
 */
package landaZo.core.domain.model

data class DialogData(
    val title: String? = null,
    val message: String,
    val positiveButtonText: String,
    val onPositiveButtonClick: () -> Unit = {},
    val negativeButtonText: String? = null,
    val onNegativeButtonClick: () -> Unit = {}
)
