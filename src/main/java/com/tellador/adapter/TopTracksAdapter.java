/*
 * Lists tracks as numbered rows showing the text from formatEmojiArtistTitleDuration, and reports
 * each click as the whole list plus the row's position. load copies tracks into a list the adapter
 * owns and redraws all rows.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.databinding.TrackNameListitemBinding;
import com.tellador.model.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopTracksAdapter extends RecyclerView.Adapter<TopTracksAdapter.ViewHolder> {
    private Context context;
    private Listener listener;

    private List<Track> items = new ArrayList<>();

    public TopTracksAdapter(Context context, Listener listener){
        this.context = context;
        this.listener = listener;
    }

    public interface Listener{
        void topTrackClicked( List<Track> tracks, int position);
    }

    /**
     * Clears and refills the same list object instead of replacing it; a null argument just leaves
     * the list empty.
     */
    public void load(List<Track> tracks){
        items.clear();
        if(tracks != null)
            items.addAll(tracks);
        notifyDataSetChanged();
    }

    @Override
    public TopTracksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(TrackNameListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TrackNameListitemBinding binding;

        public ViewHolder(TrackNameListitemBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            // Set once per holder; the position is read at click time, and the listener receives
            // the adapter's own list, not a copy.
            binding.item.setOnClickListener((v)-> listener.topTrackClicked(items, getLayoutPosition()));

        }

        public void bind(int index, Track track) {
            // Index 0 prints 01. and index 11 prints 12.; Locale.US keeps the digits ASCII
            // whatever the device locale.
            binding.number.setText(String.format(Locale.US, "%02d.", index+1));
            binding.title.setText(track.formatEmojiArtistTitleDuration());
        }
    }


}
