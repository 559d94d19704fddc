/*
 * An ArrayAdapter of SortByItem rows for the conversation's sort spinner. The two-argument
 * constructor adds one row per option, labelled through `labelOf`, and `positionOf` finds an
 * option's row again. The bold row in the dropdown follows only the last value given to
 * `setSelectedPosition`, not the spinner's own selection, so the caller has to pass each new
 * selection in.
 */
package app.comments.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellador.R;

import java.util.List;

import app.conversation.SortByItem;
import app.res.StringRes;
import landaZo.core.data.remote.model.OWConversationSortOption;

/**
 * Rows of the conversation's sort spinner (one per sort option); the selected option is shown in
 * bold in the dropdown.
 */
public final class SortOptionsAdapter extends ArrayAdapter<Object> {
    /**
     * Starts at 0, so the first row is bold until a position is set.
     */
    private int selectedPosition;

    public SortOptionsAdapter(Context context) {
        super(context, R.layout.sort_spinner_item, android.R.id.text1);
        setDropDownViewResource(R.layout.sort_spinner_dropdown_item);
    }

    /**
     * One row per option, labelled with the option's sort string.
     */
    public SortOptionsAdapter(Context context, List<OWConversationSortOption> options) {
        this(context);
        for (OWConversationSortOption option : options) {
            add(new SortByItem(option, context.getString(labelOf(option))));
        }
    }

    /**
     * Any option other than NEWEST and OLDEST falls back to the "best" label.
     */
    private static int labelOf(OWConversationSortOption option) {
        switch (option) {
            case NEWEST:
                return StringRes.sortNewest;
            case OLDEST:
                return StringRes.sortOldest;
            default:
                return StringRes.sortBest;
        }
    }

    /**
     * Position of the row for this option, or 0 when no row holds it.
     */
    public final int positionOf(OWConversationSortOption option) {
        // A linear scan in which the first match wins. An empty adapter also returns 0, so a 0
        // result does not show whether a match was found.
        for (int i = 0; i < getCount(); i++) {
            Object item = getItem(i);
            if (item instanceof SortByItem && ((SortByItem) item).getOption() == option) {
                return i;
            }
        }
        return 0;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Makes an open dropdown redraw its rows with the new bold choice.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        // Both branches set the typeface because rows are reused through `convertView`. Without
        // the NORMAL branch, a reused row that was once bold would stay bold.
        text.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
