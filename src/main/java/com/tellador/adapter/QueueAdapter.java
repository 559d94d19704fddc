/*
 * Shows the play queue as a RecyclerView list with one focused row, and an edit mode that swaps
 * each row's more button for a delete button and a drag handle. Row clicks, more clicks, delete
 * clicks and drag-start touches are passed to the Listener; the adapter changes focus itself only
 * for D-pad keys, a click on an unfocused row, and the select methods. moveItem repeats each move
 * in NowPlaying.queue shifted by one, so the rows must stay aligned with that queue from index 1
 * on. removeItem keeps focusedItem on the same entry as later rows shift.
 */
package com.tellador.adapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.databinding.QueueListItemBinding;
import com.tellador.interfaces.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.ViewHolder> {

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final QueueListItemBinding binding;

        public ViewHolder(QueueListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            // Passes the position and the entry; the row is not removed here.
            binding.delete.setOnClickListener(v -> listener.onTrackDelete(getLayoutPosition(), items.get(getLayoutPosition())));

            // A click on the row that is already focused does nothing.
            binding.item.setOnClickListener(view -> {
                if (focusedItem != getLayoutPosition()) {
                    selectItem(getLayoutPosition());
                    listener.queueItemClicked(items, getLayoutPosition());
                }
            });

            // Passes the whole list and the row's current position.
            binding.moreButton.setOnClickListener(view -> listener.queueMoreClicked(items, getLayoutPosition()));

            // Returning true consumes every touch on the handle. Only ACTION_DOWN starts a drag
            // through the listener.
            binding.handle.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    listener.onTrackStartDrag(ViewHolder.this);

                return true;
            });
        }

        public final void bind(Media item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Focus is matched by the row's adapter position, so equal entries are told apart.
            itemView.setSelected(focusedItem == getAdapterPosition());
            binding.title.setText(item.getFullTitle());

            // Colours are set only when the adapter has a non-null Context.
            Context context1 = context;
            if (context1 != null) {
                if (itemView.isSelected()) {
                    itemView.setBackgroundColor(context1.getResources().getColor(R.color.focus_background));
                } else {
                    itemView.setBackgroundColor(context1.getResources().getColor(android.R.color.transparent));
                }
            }

            // Delete and handle are shown only in edit mode, and the more button only outside it.
            binding.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
            binding.handle.setVisibility(editMode ? View.VISIBLE : View.GONE);


            binding.moreButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        }

        public final QueueListItemBinding getBinding() {
            return binding;
        }

    }

    private static final int TYPE_ITEM = 1;
    public static final Companion Companion = new Companion(null);
    private final Listener listener;
    private final Context context;
    /**
     * A private copy made by setItems, so moveItem and removeItem can reorder it in place without
     * touching the caller's list.
     */
    private List<Media> items;
    /**
     * Toggled by setEditMode; bind reads it to choose which row buttons are visible.
     */
    private boolean editMode = false;
    /**
     * Index of the focused row, or NO_POSITION (-1) when no row is focused.
     */
    private int focusedItem;

    public QueueAdapter(Context context, Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        focusedItem = RecyclerView.NO_POSITION;
    }

    private Media getQueueItemAtPosition(int position) {
        return items.get(position);
    }

    /**
     * Example: with 5 rows and focus 4, down gives 5, which is out of range, so false is returned
     * and the key is left to default handling. Up gives 3, which is focused and scrolled into
     * view.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int nextSelectItem = focusedItem + direction;

        // If still within valid bounds, move the selection and notify to redraw
        if (nextSelectItem >= 0 && nextSelectItem < getItemCount()) {
            selectItem(nextSelectItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * The entry at src is taken out and inserted at target, so the rows between shift by one,
     * e.g. 1→4 moves row 1 to 4 and rows 2 to 4 up by one. focusedItem is not adjusted.
     */
    public final void moveItem(int src, int target) {
        moveInList(items, src, target);

        // The rows show NowPlaying.queue from index 1 on, so row p is queue index p + 1; the same
        // move there keeps the playing head and the queue in step with the rows.
        moveInList(NowPlaying.queue, src + 1, target + 1);
        // One row moves from src to target, which matches the rotation done on the list.
        notifyItemMoved(src, target);
    }

    /**
     * subList is a view, so rotating it reorders the backing list in place. Example: [a,b,c,d,e]
     * with src 1 and target 3 rotates [b,c,d] by -1 to [c,d,b], giving [a,c,d,b,e]. With src 3 and
     * target 1 it rotates [b,c,d] by 1 to [d,b,c]. When src equals target, a one-element range is
     * rotated and nothing changes.
     */
    private static void moveInList(List<?> list, int src, int target) {
        if (src < target) {
            Collections.rotate(list.subList(src, target + 1), -1);
        } else {
            Collections.rotate(list.subList(target, src + 1), 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);

        // Only D-pad up and down on key-down are consumed, and only when the focus moved;
        // everything else returns false.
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
        QueueListItemBinding inflate = QueueListItemBinding.inflate(LayoutInflater.from(context), parent, false);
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
     * Rows after i shift down by one. focusedItem follows its row, or is cleared if that row goes.
     */
    public final void removeItem(int i) {
        // Example: with focus 3, removing 1 makes focus 2, removing 3 clears it, and removing 5
        // leaves it at 3. Unlike moveItem, this does not change NowPlaying.queue.
        items.remove(i);
        if (i < focusedItem) {
            focusedItem--;
        } else if (i == focusedItem) {
            focusedItem = RecyclerView.NO_POSITION;
        }
        notifyItemRemoved(i);
    }

    /**
     * The previous row is notified before the change and the new row after, so both rebind with
     * the right look. i is not range-checked.
     */
    public final void selectItem(int i) {
        notifyItemChanged(focusedItem);
        focusedItem = i;
        notifyItemChanged(i);

    }

    /**
     * Takes the first entry with a matching id. If none matches, found stays null and the index is
     * -1 (provided items holds no nulls), which clears focus.
     */
    public final void selectItemById(int _id) {
        Media found = null;
        for (Media media : items) {
            if (media.getId() == _id) {
                found = media;
                break;
            }
        }
        selectItem(CollectionsKt.indexOf(items, found));
    }

    /**
     * Only calls the listener with the track's first index by equals and does not move focus
     * itself. A track that isn't in items is reported as -1.
     */
    public final void selectTrack(Media track) {
        Intrinsics.checkNotNullParameter(track, "track");
        listener.queueItemClicked(items, items.indexOf(track));
    }

    public final void setEditMode(boolean enabled) {
        editMode = enabled;
        // Every row rebinds so its button visibility follows the new mode.
        notifyDataSetChanged();
    }

    public final void setItems(List<? extends Media> _rows) {
        Intrinsics.checkNotNullParameter(_rows, "items");
        // focusedItem is kept as is, even if it is past the end of the new list.
        items = new ArrayList<>(_rows);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getQueueItemAtPosition(position));
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface Listener {
        void onTrackDelete(int i, Media media);

        void onTrackStartDrag(ViewHolder viewHolder);

        void queueItemClicked(List<? extends Media> list, int i);

        void queueMoreClicked(List<? extends Media> list, int i);
    }
}
