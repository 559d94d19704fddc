/*
 * Shows the downloaded tracks of one mixtape, read once from DBHelper when the adapter is built,
 * and starts playback of that list at a row when it is tapped. The list is not reloaded
 * afterwards, so a new adapter is needed to reflect later database changes.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.NowPlaying;
import com.tellador.database.DBHelper;
import com.tellador.databinding.TrackDownloadItemBinding;
import com.tellador.model.Track;

import java.util.ArrayList;
import java.util.List;

public final class TrackDownloadsAdapter extends RecyclerView.Adapter<TrackDownloadsAdapter.ViewHolder> {

    private final List<Track> items;
    private final Context context;
    private final int mixtapeId;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

            // A tap on a row whose position is not known, such as one being removed, is ignored
            // rather than handed to NowPlaying.
            itemView.setOnClickListener(t -> {
                if(getAdapterPosition() != RecyclerView.NO_POSITION)
                    NowPlaying.playTracks(getItems(), getAdapterPosition());
            });

        }
    }

    public TrackDownloadsAdapter(Context context, int mixtapeId) {
        this.context = context;
        this.mixtapeId = mixtapeId;

        ArrayList<Track> mixtapeDownloadTracks = DBHelper.getInstance().getMixtapeDownloadTracks(mixtapeId);
        this.items = mixtapeDownloadTracks;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List<Track> getItems() {
        return this.items;
    }

    public final int getMixtapeId() {
        return this.mixtapeId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps no binding, so one is bound to the row's view on every call.
        TrackDownloadItemBinding binding = TrackDownloadItemBinding.bind(holder.itemView);

        Track track = items.get(position);
        binding.title.setText(track.Title);

        // A missing or empty number clears the number view.
        if(track.Number != null && !track.Number.isEmpty())
            binding.number.setText(track.Number + ". ");
        else
            binding.number.setText("");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrackDownloadItemBinding inflate = TrackDownloadItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // The layout's root is a LinearLayout, which becomes the holder's itemView.
        LinearLayout view = inflate.getRoot();

        return new ViewHolder(view);
    }
}
