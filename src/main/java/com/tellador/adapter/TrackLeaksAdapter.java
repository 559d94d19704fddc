/*
 * Lists a mixtape's track leaks as rows showing only the title, and forwards row taps and download
 * taps to Callbacks. load points the adapter at the mixtape's own TrackLeaks list, so moveItem and
 * removeItem edit that list directly; every row is bound with its download frame hidden.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.databinding.TrackleakListitemBinding;
import com.tellador.model.Mixtape;
import com.tellador.model.TrackLeak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackLeaksAdapter extends RecyclerView.Adapter<TrackLeaksAdapter.ViewHolder> {

    public interface Callbacks {
        void onTrackClicked(TrackLeak track, int index);
        void onDownloadTrack(TrackLeak track);
    }

    private Context                 context;
    private Callbacks callbacks;

    private List<TrackLeak> items = new ArrayList<>();
    private boolean   showArtistWithTitle;
    private boolean   showDownloadButton;
    private Mixtape mixtape;

    public TrackLeaksAdapter(Context context, Callbacks callbacks) {
        this(context, callbacks, null);
    }
    public TrackLeaksAdapter(Context context, Callbacks callbacks, List<TrackLeak> trackLeaks) {

        this.context = context;
        this.callbacks = callbacks;
        // A null list keeps the empty default, so the two-argument constructor yields an empty
        // adapter.
        if (trackLeaks != null) this.items = trackLeaks;

    }

    public void load(Mixtape mixtape) {
        this.mixtape = mixtape;

        this.items  = mixtape.TrackLeaks;
        showArtistWithTitle = mixtape.isCompilation();
        showDownloadButton = false;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(TrackleakListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // items can be null after load if the mixtape has no TrackLeaks list; this reports zero
        // rows then.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays with the row slot rather than with the leak.
        return position;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Exchanges the two entries and reports a move so the RecyclerView animates the row
        // instead of rebinding every row.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TrackleakListitemBinding binding;

        public ViewHolder(TrackleakListitemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Both listeners are set once per holder and read the row's layout position when
            // tapped.
            binding.download.setOnClickListener((v)-> {
                TrackLeak leak = items.get(getLayoutPosition());
                callbacks.onDownloadTrack(leak);
                // Hides the download control at once; bind hides it again whenever the row is
                // rebound.
                binding.downloadFrame.setVisibility(View.GONE);
            });
            binding.item.setOnClickListener((v)-> {
                TrackLeak track = items.get(getLayoutPosition());
                callbacks.onTrackClicked(track, getLayoutPosition());
            });
        }

        public void bind(int index, TrackLeak leak) {
            binding.downloadFrame.setVisibility(View.GONE);
            binding.title.setText(leak.Title);
        }

    }
}
