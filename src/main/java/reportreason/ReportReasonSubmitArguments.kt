package reportreason

import app.res.ConversationOptions
import kotlinx.parcelize.Parcelize
import landaZo.core.sample.ui.ConversationArgs
import options.AppealOptionModel
import reportscreen.ReportScreenState

/**
 * Arguments of the report-reasons screen: the comment reported (or appealed) and, for an appeal,
 * the options to choose from.
 */
@Parcelize
data class ReportReasonSubmitArguments(
    override val postId: String,
    override val conversationOptions: ConversationOptions,
    val reportType: ReportScreenState,
    val commentId: String,
    val parentId: String?,
    val isThread: Boolean,
    val appealOptions: List<AppealOptionModel>? = null
) : ConversationArgs
