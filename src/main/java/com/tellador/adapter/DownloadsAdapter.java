/*
 * Lists downloaded mixtapes in a RecyclerView, optionally capped at maxItems rows. Delete buttons
 * show only in edit mode, and an optional download button's icon tracks whether a download from
 * that mixtape is running. Each ViewHolder wires its click listeners once and resolves the item
 * from its layout position at click time, so the Listener gets whatever item sits in that row
 * then. load replaces the whole list, while remove announces only the rows it affects.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.DetailListitemBinding;
import com.tellador.downloads.Downloads;
import com.tellador.model.DownloadMixtape;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    public interface Listener {
        void deleteClicked(DownloadMixtape mixtape);

        void downloadClicked(DownloadMixtape mixtape);

        void itemClicked(DownloadMixtape mixtape);
    }

    private List<DownloadMixtape> items = new ArrayList<>();
    private Context context;
    private Listener listener;
    private boolean editMode;
    private boolean showDownloadButton;
    /**
     * -1 means no cap; any other value limits getItemCount to that many rows.
     */
    private int maxItems = -1;

    public DownloadsAdapter(Context context, Listener listener, boolean showDownloadButton) {
        this.context = context;
        this.listener = listener;
        this.showDownloadButton = showDownloadButton;
    }

    private void deleteDownload(int index) {
        listener.deleteClicked(items.get(index));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Sums the per-mixtape counts over every loaded item, including those beyond the row cap.
     */
    public int getDownloadCount() {
        int count = 0;

        for (DownloadMixtape mixtape : items) {
            count += mixtape.getCount();
        }

        return count;
    }

    @Override
    public int getItemCount() {
        if (maxItems == -1)
            return items.size();

        // With a cap of 3 and 5 items this gives 3; with 2 items it gives 2.
        return Math.min(maxItems, items.size());
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void load(List<DownloadMixtape> items) {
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
        return new ViewHolder(DetailListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void remove(DownloadMixtape mixtape) {
        // The row count must be read before removal so the check below can tell whether a hidden
        // item moved up. The mixtape must be in the list, since indexOf otherwise returns -1 and
        // remove(-1) throws.
        int rows = getItemCount();
        int index = items.indexOf(mixtape);
        items.remove(index);
        // A hidden item leaves no row. Under the cap the first hidden item moves up into the last
        // row, so the row count stays the same.
        if (index < rows) {
            notifyItemRemoved(index);
            // With a cap of 3 and 5 items, removing index 1 leaves 4 items and still 3 rows, so
            // row 2 is announced as inserted. With only 3 items the count drops to 2 and no insert
            // follows.
            if (getItemCount() == rows)
                notifyItemInserted(rows - 1);
        }
    }

    /**
     * Sends no change notification itself, so the new cap shows only after a later notify such as
     * the one in load.
     */
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // Rebinding every shown row reruns bind, which shows or hides the delete buttons.
        notifyItemRangeChanged(0, getItemCount());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final DetailListitemBinding binding;

        public ViewHolder(DetailListitemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.delete.setOnClickListener(v -> deleteDownload(getLayoutPosition()));
            binding.item.setOnClickListener(v -> listener.itemClicked(items.get(getLayoutPosition())));
            binding.downloadFrame.setOnClickListener(v -> listener.downloadClicked(items.get(getLayoutPosition())));
            // showDownloadButton is fixed at construction, so its visibility is set once per
            // holder here and not in bind.
            binding.downloadFrame.setVisibility(showDownloadButton ? View.VISIBLE : View.GONE);
        }

        public void bind(DownloadMixtape mixtape) {
            binding.title.setText(mixtape.getTitle());
            binding.detail.setText(mixtape.getCountAndDuration());

            Images.load(mixtape.getImage(), binding.image);

            binding.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);

            if (showDownloadButton) {
                if (Downloads.INSTANCE.isDownloadingFromMixtape(mixtape.getMixtapeID())) {
                    binding.download.setImageResource(R.drawable.baseline_autorenew_24);
                } else {
                    binding.download.setImageResource(R.drawable.baseline_cloud_download_24);
                }
            }
        }
    }
}
