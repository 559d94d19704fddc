/*
 * Lists favorite mixtapes with their title and thumbnail, reusing the downloads row layout with
 * its detail line and delete button hidden. A tap on a row hands the favorite at that row's layout
 * position to the Listener. load replaces the list and treats null as an empty one.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.databinding.DetailListitemBinding;
import com.tellador.model.FavoriteMixtape;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    public interface Listener {
        void favoriteClicked(FavoriteMixtape favorite);
    }

    private List<FavoriteMixtape> items = new ArrayList<>();
    private Context context;
    private boolean editMode;
    private Listener listener;

    public FavoritesAdapter(Context context, Listener listener) {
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

    public void load(List<FavoriteMixtape> items) {
        this.items.clear();

        // A null list leaves the adapter empty and still sends the notification, so the shown rows
        // clear.
        if (items != null)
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
        return new ViewHolder(DetailListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final DetailListitemBinding binding;

        public ViewHolder(DetailListitemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.item.setOnClickListener(v -> listener.favoriteClicked(items.get(getLayoutPosition())));
        }

        public void bind(FavoriteMixtape mixtape) {
            binding.title.setText(mixtape.Title);
            // The shared layout's detail line and delete button have no use for favorites, so both
            // are hidden on every bind.
            binding.detail.setVisibility(View.GONE);

            Images.load(mixtape.Thumbnail, binding.image);

            binding.delete.setVisibility(View.GONE);
        }
    }
}
