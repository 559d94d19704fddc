/*
 * Shows the tracks of a mixtape or playlist as numbered rows and forwards every row action, such
 * as play, download, purchase, delete, drag and the more button, to the host's Callbacks. How a
 * row looks depends on shared state: selectionMode, editMode, showArtistWithTitle, the current
 * mixtape, the downloaded-ID list and the progress Downloads.INSTANCE reports for each track. Each
 * setter or load changes that state and redraws all rows, while notifyTrackChanged redraws one.
 * moveItem and removeItem edit the very list handed over by load.
 */
package com.tellador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.TrackListitemBinding;
import com.tellador.downloads.Downloads;
import com.tellador.model.Mixtape;
import com.tellador.model.Playlist;
import com.tellador.model.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

    public interface Callbacks {
        void onTrackClicked(Track track, int index);
        void onDownloadTrack(Track track);
        void onPurchaseClicked(Track track);
        void onTrackDelete(int position, Track track);
        void onTrackStartDrag(ViewHolder viewHolder);
        void onMore(Track track);
    }

    private Context                 context;
    private Callbacks               callbacks;

    private boolean   selectionMode;
    /**
     * Tracks drawn with the dark highlight in selection mode, matched with contains and so by
     * equals; may be null.
     */
    private List<Track>             highlightItems;

    private List<Track> items = new ArrayList<>();
    private boolean   showArtistWithTitle;
    private boolean   showDownloadButton;
    private Mixtape   mixtape;
    private boolean   editMode;
    /**
     * IDs of downloaded tracks. Empty until given; the constructor and setTrackDownloads copy the
     * list so the caller's list is not shared.
     */
    private ArrayList<Integer>      downloads = new ArrayList<>();

    public TracksAdapter(Context context, Callbacks callbacks) {
        this(context, callbacks, null);
    }
    public TracksAdapter(Context context, Callbacks callbacks, List<Track> highlightItems) {
        this(context, callbacks, highlightItems, null);
    }
    public TracksAdapter(Context context, Callbacks callbacks, List<Track> highlightItems, List<Integer> downloads) {

        this.context = context;
        this.callbacks = callbacks;
        this.highlightItems = highlightItems;
        // A null list keeps the empty default, so no track shows the delete icon.
        if(downloads != null)
            this.downloads = new ArrayList<>(downloads);
    }

    public void load(Mixtape mixtape) {
        // Keeps the mixtape itself, which bind passes to isLive and showDownloadButton, and its
        // own Tracks list; showDownloadButton is reset to false here and in load(Playlist), so
        // idle download frames stay hidden.
        this.mixtape = mixtape;

        this.items  = mixtape.Tracks;
        showArtistWithTitle = mixtape.isCompilation();
        showDownloadButton = false;
        notifyDataSetChanged();
    }

    public void load(Playlist playlist) {
        // With mixtape null, bind gives every playable row the add icon and passes null to
        // showDownloadButton.
        this.mixtape = null;

        this.items  = playlist.Tracks;
        showArtistWithTitle = false;
        showDownloadButton = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void selectTrack(Track track) {
        // indexOf matches by equals; a track absent from the list reaches the callback with index
        // -1.
        callbacks.onTrackClicked(track, items.indexOf(track));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(TrackListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow row slots, not tracks.
        return position;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removes the item at fromPosition and inserts it at toPosition, matching what
        // notifyItemMoved announces. Example with a,b,c,d: moving 1 to 3 rotates [b,c,d] left to
        // give a,c,d,b; moving 3 to 1 rotates [b,c,d] right to give a,d,b,c.
        if (fromPosition < toPosition) {
            Collections.rotate(items.subList(fromPosition, toPosition + 1), -1);
        } else {
            Collections.rotate(items.subList(toPosition, fromPosition + 1), 1);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void purchaseTrack(Track track){
        callbacks.onPurchaseClicked(track);
    }

    public void downloadTrack(Track track){

        Downloads downloads = Downloads.INSTANCE;
        // Acts as a toggle: a track already downloading is cancelled and the host is not called.
        if(downloads.isDownloading(track)){
            downloads.cancelDownload(track);
            return;
        }

        callbacks.onDownloadTrack(track);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void notifyTrackChanged(int trackId, boolean downloadedTrack){
        // This triggers an item update so we load the downloaded status
        if(downloadedTrack && !downloads.contains(trackId))
            downloads.add(trackId);

        // Only the first row with a matching ID is redrawn; if none matches, nothing is redrawn.
        for(int i = 0; i < items.size(); i++)
            if(items.get(i).ID == trackId) {
                notifyItemChanged(i);
                return;
            }

    }

    public void setTrackDownloads(List<Integer> downloads) {
        // Copies the list so later edits by the caller don't reach the adapter; a null argument
        // throws NullPointerException from the ArrayList copy constructor.
        this.downloads = new ArrayList<>(downloads);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TrackListitemBinding binding;

        public ViewHolder(TrackListitemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Listeners are attached once per holder and look the track up by layout position at
            // tap time, since the holder is rebound to other rows.
            registerClickListeners();
        }

        private void registerClickListeners() {
            // Same toggle as downloadTrack: a tap stops a running download, otherwise asks the
            // host to start one.
            binding.download.setOnClickListener((v)-> {
                Track track = items.get(getLayoutPosition());
                Downloads downloads = Downloads.INSTANCE;
                if(downloads.isDownloading(track)){
                    downloads.cancelDownload(track);
                }else{
                    callbacks.onDownloadTrack(track);
                }
            });

            binding.moreButton.setOnClickListener((v)-> {
                Track track = items.get(getLayoutPosition());
                callbacks.onMore(track);
            });

            binding.purchase.setOnClickListener((v)->{
                Track track = items.get(getLayoutPosition());
                callbacks.onPurchaseClicked(track);
            });

            binding.delete.setOnClickListener((v)-> {
                callbacks.onTrackDelete(getLayoutPosition(), items.get(getLayoutPosition()));
            });

            binding.item.setOnClickListener((v)-> {
                Track track = items.get(getLayoutPosition());
                callbacks.onTrackClicked(track, getLayoutPosition());
            });

            // Only a finger-down on the handle starts a drag; returning true consumes every touch
            // event on the handle.
            binding.handle.setOnTouchListener((_v, e)->{
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    callbacks.onTrackStartDrag(this);
                return true;
            });
        }

        public void bind(int index, Track track) {
            // Selection mode hides the download, purchase and more controls and shows the
            // highlight; the edit-mode controls, number and title are still set below.
            if (selectionMode) {
                binding.downloadFrame.setVisibility(View.GONE);
                binding.purchase.setVisibility(View.GONE);
                binding.moreButton.setVisibility(View.GONE);
                binding.selectedHighlight.setVisibility(View.VISIBLE);
                if(highlightItems != null && highlightItems.contains(track))
                    binding.selectedHighlight.setBackgroundColor(Color.parseColor("#000080"));
                else
                    binding.selectedHighlight.setBackgroundResource(R.drawable.button_green_txt);
            } else {
                binding.selectedHighlight.setVisibility(View.GONE);
                // A track with a TrackUrl gets white text and the more button; without one the
                // text is gray and the button hidden.
                if(track != null && track.TrackUrl != null) {
                    binding.moreButton.setVisibility(View.VISIBLE);
                    // Playlists and live mixtapes get the add icon; other mixtapes get the more
                    // icon.
                    if(mixtape == null || mixtape.isLive())
                        binding.moreButton.setImageResource(R.drawable.addcircle1);
                    else
                        binding.moreButton.setImageResource(R.drawable.more_white_24);
                    binding.title.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                    binding.number.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                }
                else {
                    binding.moreButton.setVisibility(View.GONE);

                    binding.title.setTextColor(Color.GRAY);
                    binding.number.setTextColor(Color.GRAY);
                }
                binding.purchase.setVisibility(View.GONE);

                if(track.showDownloadButton(mixtape)){
                    Downloads downloads = Downloads.INSTANCE;
                    if(downloads.isDownloading(track)){
                        int progress = downloads.getIndividualFileProgress(track);
                        // At a progress of exactly 100 the frame and icon are left as they were
                        // last bound.
                        if(progress != 100){
                            binding.downloadFrame.setVisibility(View.VISIBLE);
                            binding.download.setImageResource(R.drawable.stop_b);
                            binding.trackProgressBar.setProgress(progress);
                        }
                    }else{

                        // Idle tracks show the frame only if showDownloadButton is true, which
                        // load sets false; the icon is delete when the ID is in downloads,
                        // otherwise down.
                        binding.downloadFrame.setVisibility(showDownloadButton ? View.VISIBLE : View.GONE);
                        binding.trackProgressBar.setProgress(0);

                        if (TracksAdapter.this.downloads != null && TracksAdapter.this.downloads.contains(track.ID))
                            binding.download.setImageResource(R.drawable.delete_track_25);
                        else
                            binding.download.setImageResource(R.drawable.down);
                    }
                }else{
                    binding.downloadFrame.setVisibility(View.GONE);
                }

            }
            // Delete button and drag handle depend only on editMode, so they show in selection
            // mode too.
            binding.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
            binding.handle.setVisibility(editMode ? View.VISIBLE : View.GONE);

            // Numbering comes from the position: row 0 shows 01. and row 9 shows 10.
            binding.number.setText(String.format(Locale.US, "%02d.", index+1));
            // Set true by load(Mixtape) for compilation mixtapes, adding the artist to each title.
            if(showArtistWithTitle)
                binding.title.setText(track.formatEmojiArtistTitleDuration());
            else
                binding.title.setText(track.formatEmojiTitleDuration());
        }

    }
}
