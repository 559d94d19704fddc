/*
 * Shows a ranked artist list, one row per TopArtist with its position, name and a colored
 * rank-change marker, and hands row clicks to a Listener. setItems swaps in the list and redraws
 * every row, and binding and clicks both read that same list.
 */
package com.tellador.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.SearchSimpleListitemBinding;
import com.tellador.model.TopArtist;

import java.util.ArrayList;
import java.util.List;

public class TopArtistAdapter extends RecyclerView.Adapter<TopArtistAdapter.ViewHolder> {

    private Context context;
    private Listener listener;

    /**
     * Starts empty so getItemCount is zero before setItems; setItems stores the caller's list
     * itself rather than a copy.
     */
    private List<TopArtist> items = new ArrayList<>();

    public TopArtistAdapter(Context context, Listener listener){
        this.context = context;
        this.listener = listener;
    }

    public interface Listener {
        void artistClicked(TopArtist artist);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SearchSimpleListitemBinding binding;

        public ViewHolder(SearchSimpleListitemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TopArtist artist) {
            binding.position.setText(artist.Position + ".");
            binding.title.setText(artist.Artist);

            // Example: Change 3 shows an up triangle and 3 in green, Change -2 a down triangle and
            // 2 in red, and 0 shows nothing and leaves the text color as it was.
            if (artist.Change == 0) {
                binding.change.setText("");
            } else if (artist.Change > 0) {
                binding.change.setText("\u25b2" + artist.Change);
                binding.change.setTextColor(ContextCompat.getColor(context, R.color.material_green_A700));
            } else {
                binding.change.setText("\u25bc" + Math.abs(artist.Change));
                binding.change.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            // Looks the artist up by layout position when clicked, not from the bound argument, so
            // it follows the list as it stands at click time.
            binding.item.setOnClickListener((_v)->{
                listener.artistClicked(items.get(getLayoutPosition()));
            });
        }
    }

    public void setItems(List<TopArtist> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TopArtistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(SearchSimpleListitemBinding.inflate(LayoutInflater.from(context), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
