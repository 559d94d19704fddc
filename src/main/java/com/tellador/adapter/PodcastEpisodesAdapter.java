/*
 * Shows a list of podcast episodes in a RecyclerView, one row per episode with its full title, and
 * marks one row as focused by selecting it and giving it a focus background. Focus moves in three
 * ways: D-pad up/down keys through a key listener installed when the adapter is attached, a click
 * on a row, or selectItemById. selectItem and setItems change focusedItem, and each bind compares
 * it with the row's item to choose the row's look. A click on a row that isn't focused focuses it
 * and passes the whole list and the clicked position to the Listener.
 */
package com.tellador.adapter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.PodcastEpisodeListItemBinding;
import com.tellador.model.PodcastEpisodeItem;

import java.util.ArrayList;
import java.util.List;

public final class PodcastEpisodesAdapter extends RecyclerView.Adapter<PodcastEpisodesAdapter.ViewHolder> {

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final PodcastEpisodeListItemBinding binding;

        public ViewHolder(PodcastEpisodeListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final PodcastEpisodeItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Focus is decided by the item's first index in items (indexOf, using equals), not by
            // this holder's own position.
            itemView.setSelected(focusedItem == items.indexOf(item));
            binding.title.setText(item.getFullTitle());
            Context _context = PodcastEpisodesAdapter.this.context;
            // The background colour is only set when the adapter was given a non-null Context.
            if (_context != null)
                if (itemView.isSelected()) {
                    itemView.setBackgroundColor(_context.getResources().getColor(R.color.focus_background));
                } else {
                    itemView.setBackgroundColor(_context.getResources().getColor(android.R.color.transparent));
                }

            // A new listener is set on each bind. It reads getLayoutPosition() at click time, so
            // it acts on the row's current position rather than the one it was bound at. A click
            // on the already focused row does nothing.
            binding.item.setOnClickListener(view -> {

                if (focusedItem != getLayoutPosition()) {
                    PodcastEpisodesAdapter.this.selectItem(getLayoutPosition());
                    listener.podcastEpisodeItemClicked(items, getLayoutPosition());
                }

            });
        }

        public final PodcastEpisodeListItemBinding getBinding() {
            return binding;
        }

    }

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_ITEM = 1;
    public static final Companion Companion = new Companion(null);
    private final Listener listener;
    private final Context context;
    /**
     * Index into items of the focused row, or RecyclerView.NO_POSITION (-1) when no row is
     * focused.
     */
    private int focusedItem;
    private List<? extends PodcastEpisodeItem> items;

    /**
     * Only the listener is null-checked; context may be null, and it is used both to inflate rows
     * and to look up focus colours.
     */
    public PodcastEpisodesAdapter(Context context, Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        focusedItem = RecyclerView.NO_POSITION;
    }

    private PodcastEpisodeItem getPodcastEpisodeItemAtPosition(int position){
        return items.get(position);
    }

    /**
     * Example: with 4 rows and focusedItem 2, direction +1 gives 3, which is in range, so row 3 is
     * focused and scrolled into view and true is returned. From 3, the next step gives 4, which is
     * out of range, so false is returned and the key is not consumed. From NO_POSITION (-1), down
     * gives 0 and focuses the first row.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int nextSelectItem = focusedItem + direction;

        // If still within valid bounds, move the selection and notify to redraw
        if (nextSelectItem >= 0 && nextSelectItem < getItemCount()) {
            selectItem(nextSelectItem);
            // Runs after selectItem, so it scrolls to the newly focused row.
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);

        // Only key-down events of D-pad up and down are consumed, and only when the focus actually
        // moved. All other keys and key-up events return false, so default handling still applies.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            if (lm != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return tryMoveSelection(lm, -1);
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return tryMoveSelection(lm, 1);
                    }
                }
            }
            return false;
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is not attached to parent here, because RecyclerView adds the view itself.
        PodcastEpisodeListItemBinding inflate = PodcastEpisodeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        return TYPE_ITEM;
    }

    public final void onDestroy() {
    }

    /**
     * The old row is notified before focusedItem changes and the new row after. Example: focus 2,
     * then selectItem(5): rows 2 and 5 rebind, and row 2 now compares 5 with its own index and
     * drops its focus background. i is not range-checked.
     */
    public final void selectItem(int i) {
        notifyItemChanged(focusedItem);
        focusedItem = i;
        notifyItemChanged(i);

    }

    /**
     * Takes the first item with a matching id. If none matches, found stays null and the index is
     * -1 (provided items holds no nulls), so focus is cleared to NO_POSITION.
     */
    public final void selectItemById(int _id) {
        PodcastEpisodeItem found = null;
        for (PodcastEpisodeItem item : items) {
            if (item.getId() == _id) {
                found = item;
                break;
            }
        }
        selectItem(CollectionsKt.indexOf(items, found));
    }

    /**
     * The list is kept by reference, not copied. focusedItem is not reset and keeps its index into
     * the new list, limited to the new list's last row.
     */
    public final void setItems(List<? extends PodcastEpisodeItem> _rows) {
        Intrinsics.checkNotNullParameter(_rows, "items");
        items = _rows;
        // Example: focusedItem 7 and 5 new rows gives 4; an empty list gives -1, which is
        // NO_POSITION.
        if (focusedItem >= _rows.size()) {
            focusedItem = _rows.size() - 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getPodcastEpisodeItemAtPosition(position));
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Receives the full list and the clicked row's position, not a single item.
     */
    public interface Listener {
        void podcastEpisodeItemClicked(List<? extends PodcastEpisodeItem> podcastsEpisodeItems, int i);
    }
}
