/*
 * Draws a divider drawable over the list, spanning the parent's padded width below every attached
 * child except the last; if the drawable resolved from the id is null, nothing is drawn.
 */
package app.content

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class CommentListDivider(context: Context, id: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, id)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With three attached children this is 2, so dividers go under children 0 and 1 only.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            if (i != childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // The divider starts just below the child's bottom margin.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + (divider?.intrinsicHeight ?: 0)
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }
    }
}
