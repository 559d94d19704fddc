/*
 * Row holder for a SingleViewBinding root with no bind logic. The binding is not kept after
 * construction.
 */
package app.comment.ui2;

import app.ui.binding.SingleViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

  public PlaceholderViewHolder(SingleViewBinding binding) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(binding, "binding");
  }
}
