/*
 * Feeds comments into an AdapterView as rows showing the user, the comment text and a formatted
 * timestamp, backed by an in-memory list that grows only through addItems until clear empties it.
 * getView gets a LayoutInflater from the stored context on first use and inflates a row only when
 * no recycled view is offered. It caches the row's three TextViews in a ViewHolder stored as the
 * view's tag, so recycled rows skip the lookups. getLastDate reads the timestamp of the final list
 * entry.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellador.R;
import com.tellador.model.Comment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter
{

    private List<Comment> comments = new ArrayList<Comment>();
    /**
     * Formats with a 12-hour clock plus an AM/PM marker, in the default locale and time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
    private LayoutInflater inflater;
    private Context context;

    /**
     * Appends after the existing items, keeping their order, then asks every row to redraw.
     */
    public void addItems(List<Comment> newItems)
    {
        comments.addAll(newItems);
        notifyDataSetChanged();
    }

    public CommentAdapter(Context context)
    {
        this.context = context;
    }

    public void clear()
    {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return comments.get(position);
    }

    /**
     * Returns the Timestamp of the last item in list order, or null when the list is empty.
     */
    public Date getLastDate()
    {
        Date lastDate = null;

        if (comments.size() > 0)
        {
            lastDate = comments.get(comments.size() - 1).Timestamp;
        }

        return lastDate;
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so an id names whatever item currently sits at that
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;

        if (inflater == null)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.comments_listitem, null);

            holder = new ViewHolder();

            holder.User = (TextView) convertView.findViewById(R.id.user);
            holder.Comment = (TextView) convertView.findViewById(R.id.comment);
            holder.Date = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Comment info = comments.get(position);

        holder.User.setText(info.Username);
        holder.Comment.setText(info.Comment);
        holder.Date.setText(dateFormat.format(info.Timestamp));

        return convertView;
    }

    private class ViewHolder
    {
        public TextView User;
        public TextView Comment;
        public TextView Date;
    }
}
