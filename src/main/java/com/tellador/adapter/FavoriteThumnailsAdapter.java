/*
 * Shows favorite mixtapes as thumbnail images in a RecyclerView; tapping an image reports the
 * favorite in that row to the Listener. load replaces the contents with the given list's elements
 * and redraws everything, and clear empties the list.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.databinding.FavoriteListitemBinding;
import com.tellador.model.FavoriteMixtape;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

public class FavoriteThumnailsAdapter extends RecyclerView.Adapter<FavoriteThumnailsAdapter.ViewHolder> {

    public interface Listener {
        void favoriteClicked(FavoriteMixtape favorite);
    }

    private List<FavoriteMixtape> items = new ArrayList<>();
    private Context context;
    private Listener listener;

    public FavoriteThumnailsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The caller's elements are copied into the adapter's own list, so later changes to the
     * caller's list don't show until load runs again; a null argument makes addAll throw.
     */
    public void load(List<FavoriteMixtape> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FavoriteListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final FavoriteListitemBinding binding;

        public ViewHolder(FavoriteListitemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The position is read when the image is tapped, not when it is bound, so a recycled
            // holder reports the item in its current row.
            binding.image.setOnClickListener(v -> listener.favoriteClicked(items.get(getLayoutPosition())));
        }

        public void bind(FavoriteMixtape mixtape) {
            Images.load(mixtape.Thumbnail, binding.image);
        }
    }
}
