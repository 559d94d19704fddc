package app.comments.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellador.R;

/**
 * Rows of the conversation's sort spinner (one per sort option); the selected option is shown in
 * bold in the dropdown.
 */
public final class SortOptionsAdapter extends ArrayAdapter<Object> {
    private int selectedPosition;

    public SortOptionsAdapter(Context context) {
        super(context, R.layout.sort_spinner_item, android.R.id.text1);
        setDropDownViewResource(R.layout.sort_spinner_dropdown_item);
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        text.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
