/*
 * Shows search results as rows of one mixtape each, with the first match of the highlight text
 * marked in yellow. For track results, the matching tracks are listed under their mixtape as
 * clickable text lines. load appends each SearchResult after the rows already shown (artists'
 * mixtapes, then mixtapes, then tracks grouped by mixtape) and notifies only the inserted range,
 * so results build up until clear. When the last row is bound at a new item count, the listener's
 * scrolledToEnd is called once for that count. setHighlightWords does not redraw anything, so it
 * affects only rows bound after it.
 */
package com.tellador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.databinding.SearchListitemBinding;
import com.tellador.model.Mixtape;
import com.tellador.model.SearchResult;
import com.tellador.model.Track;
import com.tellador.utils.Images;
import com.tellador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Tracks is null for a plain mixtape row and holds the matched tracks for a track-result row.
     */
    public class ListItem {

        public ListItem(Mixtape mixtape) {
            this(mixtape, null);
        }

        public ListItem(Mixtape mixtape, List<Track> tracks) {
            Mixtape = mixtape;
            Tracks = tracks;
        }

        public Mixtape Mixtape;
        public List<Track> Tracks;

    }

    public interface Listener {
        void mixtapeClicked(Mixtape mixtape);

        void trackClicked(Mixtape mixtape, Track track);

        void scrolledToEnd();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final SearchListitemBinding binding;

        public ViewHolder(SearchListitemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // A click on the row reports its mixtape, even for track rows; each track line has its
            // own click listener.
            binding.item.setOnClickListener(v -> listener.mixtapeClicked(items.get(getLayoutPosition()).Mixtape));

        }

        public void bind(ListItem listItem) {
            String artistTitle = listItem.Mixtape.getArtistAndTitle();
            binding.title.setText(highlightSpan(artistTitle, highlightWords));
            Images.load(listItem.Mixtape.Thumbnail, binding.image);

            // Holders are reused, so track lines left from a previous row must be removed before
            // new ones are added.
            binding.tracks.removeAllViews();
            if (listItem.Tracks != null)
                for (Track track : listItem.Tracks)
                    binding.tracks.addView(getTrackView(listItem.Mixtape, track));
        }
    }

    private List<ListItem> items = new ArrayList<>();
    private Context context;
    private String highlightWords = "";
    private Listener listener;
    /**
     * Item count at which scrolledToEnd last fired; -1 means it has not fired since creation or
     * the last clear.
     */
    private int previousLast = -1;

    public SearchAdapter(Context context, Listener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        // Reset so that reaching the end after a clear fires scrolledToEnd again.
        previousLast = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private TextView getTrackView(final Mixtape mixtape, final Track track) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.BLACK);
        // Example: track number 7 gives the prefix "07. ". Numbers from 100 up print all their
        // digits, and Locale.US keeps the digits ASCII.
        tv.setText(highlightSpan(String.format(Locale.US, "%02d. %s", track.getTrackNumber(), track.formatEmojiArtistTitleDuration()), highlightWords));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setMaxLines(2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackClicked(mixtape, track);
            }
        });
        return tv;
    }

    /**
     * Only the first case-insensitive occurrence of the whole highlight string is marked, not each
     * word in it. Example: "Hello World" with "world" gives start 6 and end 11. When no match is
     * found, the plain string is returned.
     */
    private CharSequence highlightSpan(String aString, String highlightString) {
        int start = Utils.indexOfIgnoreCase(aString, highlightString);
        if (start < 0) {
            return aString;
        }

        final SpannableString spanString = new SpannableString(aString);
        int end = start + highlightString.length();
        spanString.setSpan(new BackgroundColorSpan(Color.YELLOW), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Example: with 10 rows, a result that adds 5 rows notifies the insertion of 5 rows from
     * position 10. If nothing is added, no notify is sent.
     */
    public void load(SearchResult searchResult) {
        int oldItemCount = getItemCount();
        loadArtistResults(searchResult.Artists);
        loadMixtapeResults(searchResult.Mixtapes);
        loadTrackResults(searchResult.Tracks, searchResult.MixtapesForTracks);
        int newItemCount = getItemCount();

        if (oldItemCount != newItemCount)
            notifyItemRangeInserted(oldItemCount, newItemCount - oldItemCount);
    }

    private void loadArtistResults(List<SearchResult.SearchArtistResult> artists) {
        if (artists != null)
            for (SearchResult.SearchArtistResult artist : artists)
                loadMixtapeResults(artist.Mixtapes);
    }

    /**
     * A null list adds nothing; each mixtape becomes a row without tracks.
     */
    private void loadMixtapeResults(List<Mixtape> mixtapes) {
        if (mixtapes != null)
            for (Mixtape mixtape : mixtapes)
                items.add(new ListItem(mixtape));
    }

    /**
     * Consecutive tracks of the same mixtape share one row, and a change of mixtape starts a new
     * row. So tracks of A, A, B, A give rows A[2], B[1], A[1]. Tracks whose mixtape is missing
     * from the map are skipped without ending the current group. If either list is null, nothing
     * is added.
     */
    private void loadTrackResults(List<Track> tracks, List<Mixtape> mixtapes) {
        if (mixtapes != null && tracks != null) {
            Map<Integer, Mixtape> mixtapeMap = new HashMap<>();
            for (Mixtape mixtape : mixtapes) {
                // If two mixtapes share an ID, the later one replaces the earlier in the map.
                mixtapeMap.put(mixtape.ID, mixtape);
            }

            ListItem listItem = null;
            for (Track track : tracks) {
                Mixtape mixtape = mixtapeMap.get(track.MixtapeID);
                if (mixtape != null) {
                    if (listItem == null) {
                        listItem = new ListItem(mixtape, new ArrayList<Track>());
                    } else if (listItem.Mixtape.ID != mixtape.ID) {
                        items.add(listItem);
                        listItem = new ListItem(mixtape, new ArrayList<Track>());
                    }
                    listItem.Tracks.add(track);
                }
            }

            // The last open group is only added after the loop ends.
            if (listItem != null) {
                items.add(listItem);
            }
        }
    }

    public void setHighlightWords(String words) {
        highlightWords = words;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));

        // Example: with 20 rows, binding position 19 fires scrolledToEnd and stores 20. Binding 19
        // again does not fire. After a load brings the count to 30, binding position 29 fires
        // again.
        if (position == getItemCount() - 1 && previousLast != getItemCount()) {
            previousLast = getItemCount();
            listener.scrolledToEnd();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SearchListitemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

}
