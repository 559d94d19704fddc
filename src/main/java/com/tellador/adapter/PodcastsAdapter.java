/*
 * Shows podcast feeds as a RecyclerView list of titles and reports a click on a row to the
 * Listener with that row's PodcastsItem. Rows are inflated from the podcastsfeed_list_item layout
 * into an ItemViewHolder, and onBindViewHolder fills them through PodcastsfeedListItemBinding.
 * setItems replaces the whole list and redraws every row. There is no focus or key handling here.
 */
package com.tellador.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.PodcastsfeedListItemBinding;
import com.tellador.model.PodcastsItem;

import java.util.ArrayList;
import java.util.List;

public final class PodcastsAdapter extends RecyclerView.Adapter<PodcastsAdapter.ViewHolder> {

    public final class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Abstract base for this adapter's holders; ItemViewHolder is the one onCreateViewHolder
     * creates.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
        }
    }

    private static final int TYPE_ITEM = 1;
    public static final Companion Companion = new Companion(null);
    private final Listener listener;
    private final Context context;
    /**
     * Replaced by setItems and kept by reference.
     */
    private List<? extends PodcastsItem> items;

    public PodcastsAdapter(Context context, Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    private PodcastsItem getPodcastsItemAtPosition(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to parent, because RecyclerView adds the row view itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.podcastsfeed_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int i) {
        return TYPE_ITEM;
    }

    public final void onDestroy() {
    }

    /**
     * The given list is kept by reference, so later changes to it show only after a notify call.
     */
    public final void setItems(List<? extends PodcastsItem> _items) {
        Intrinsics.checkNotNullParameter(_items, "items");
        items = _items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder keeps no binding, so one is rebuilt from itemView on every bind.
        PodcastsfeedListItemBinding binding = PodcastsfeedListItemBinding.bind(holder.itemView);
        binding.title.setText(getPodcastsItemAtPosition(position).Title);
        // The row's position is read when the click happens, so a row that has moved reports the
        // item it now shows.
        binding.item.setOnClickListener(view -> listener.podcastsItemClicked(getPodcastsItemAtPosition(holder.getLayoutPosition())));
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface Listener {
        void podcastsItemClicked(PodcastsItem item);
    }
}
