/*
 * Shows comments in a RecyclerView and asks its Listener for more when the last row is bound. Each
 * row is bound through view binding on the holder's item view. appendItems grows the list and
 * clear empties it. previousLast records the item count at which the end was last reported, so the
 * request fires once per list size.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.databinding.CommentsListitemBinding;
import com.tellador.model.Comment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    public interface Listener {
        void scrolledToEnd();
    }

    private List<Comment> items = new ArrayList<>();
    private Context context;
    private Listener listener;
    private DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
    /**
     * Item count at the time scrolledToEnd last fired; -1 means it has not fired since creation or
     * the last clear.
     */
    private int previousLast = -1;

    public CommentsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void appendItems(List<Comment> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        previousLast = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Date getLastDate() {
        Date lastDate = null;

        if (items.size() > 0) {
            lastDate = items.get(items.size() - 1).Timestamp;
        }

        return lastDate;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Looks up the row's child views from the already-inflated item view on every bind instead
        // of keeping the binding in the holder.
        CommentsListitemBinding binding = CommentsListitemBinding.bind(holder.itemView);

        Comment info = items.get(position);

        binding.user.setText(info.Username);
        binding.comment.setText(info.Comment);
        binding.date.setText(dateFormat.format(info.Timestamp));

        // With 20 items, binding position 19 sets previousLast to 20 and fires once. Rebinding row
        // 19 stays silent until appendItems raises the count, for example to 40, and row 39 is
        // bound.
        if (position == (getItemCount() - 1) && previousLast != getItemCount()) {
            previousLast = getItemCount();
            listener.scrolledToEnd();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comments_listitem, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
