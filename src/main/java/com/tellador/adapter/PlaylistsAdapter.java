/*
 * Lists playlists with title and track count, optionally capped at maxItems rows, with a per-row
 * delete button shown only in edit mode. Clicks and deletes go to the Listener with the playlist
 * at the row's current layout position, and removeItem then drops that row and notifies the
 * removal.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.DetailListitemBinding;
import com.tellador.model.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistsAdapter extends RecyclerView.Adapter {

  private Listener listener;

  private Context context;

  private List<Playlist> items = new ArrayList<>();

  private boolean editMode;

  /**
   * -1 means no cap. Otherwise the row count is the smaller of the cap and the list size, so cap 3
   * with 10 playlists shows 3 rows.
   */
  private int maxItems = -1;

  public PlaylistsAdapter(final Context context, final Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    if (maxItems == -1) {
      return getPlaylistCount();
    } else {
      return Math.min(maxItems, items.size());
    }
  }

  /**
   * Full list size, ignoring the maxItems cap.
   */
  public int getPlaylistCount() {
    return items.size();
  }

  public boolean isEditMode() {
    return editMode;
  }

  /**
   * Copies the given playlists into this adapter's own list, so later changes to the argument are
   * not seen here.
   */
  public void load(final List<Playlist> items) {
    this.items.clear();
    this.items.addAll(items);

    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    onBindViewHolder((ViewHolder) holder, position);
  }

  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.bind(items.get(position));
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return new ViewHolder(DetailListitemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  public void removeItem(int position) {
    items.remove(position);
    notifyItemRemoved(position);
  }

  public void setMaxItems(int maxItems) {
    this.maxItems = maxItems;
  }

  public void toggleEditMode() {
    this.editMode = !editMode;

    // Rebinding every shown row shows or hides the delete buttons for the new mode.
    notifyItemRangeChanged(0, getItemCount());
  }

  public interface Listener {

    void playlistClicked(final Playlist playlist);

    void playlistDelete(final int position, final Playlist playlist);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    private final DetailListitemBinding binding;

    public ViewHolder(final DetailListitemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.image.setVisibility(View.GONE);

      // Both listeners read the row's position when clicked, not when bound.
      binding.item.setOnClickListener(view -> listener.playlistClicked(items.get(getLayoutPosition())));

      binding.delete.setOnClickListener(view -> listener.playlistDelete(getLayoutPosition(), items.get(getLayoutPosition())));
    }

    public void bind(final Playlist playlist) {
      binding.title.setText(playlist.Title);
      // TrackCount is used when present. Otherwise the size of Tracks is shown, or "0" when Tracks
      // is null.
      if (playlist.TrackCount != null) {
        binding.detail.setText(context.getString(R.string.X_tracks, playlist.TrackCount));
      } else {
        binding.detail.setText(context.getString(R.string.X_tracks, playlist.Tracks == null ? "0" : playlist.Tracks.size()));
      }

      binding.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }
  }
}
