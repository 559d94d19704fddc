/*
 * Linear layout manager whose canScrollVertically returns false, so its RecyclerView lays items
 * out but cannot scroll vertically.
 */
package landaZo.core.presentation.flow.lorrazo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LorraZoLayoutManager(
    val recyclerView: RecyclerView,
    context: Context?
) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
