package app.style

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Tints the text view's compound drawables with its own text colours, state by state. */
fun TextView.setStatusColor() = TextViewCompat.setCompoundDrawableTintList(this, textColors)
