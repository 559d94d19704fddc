package analytics

import app.crash.Breadcrumb
import app.crash.CrashReporter
import landaZo.core.domain.model.Comment

/**
 * Notes each submitted comment in the crash reports' trail, so a later crash shows what was
 * posted just before it.
 */
object CommentAnalytics {

    fun onCommentSubmitted(postId: String, comment: Comment) {
        CrashReporter.INSTANCE.recordBreadcrumb(
            Breadcrumb.InfoBreadcrumb("Comment ${comment.id} submitted on post $postId (${comment.status})")
        )
    }
}
