/*
 * Receives loaded label items and renders a single label into a given TextView.
 */
package app.viewmodel2;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public interface LabelsView {
    void onItemsLoaded(List list);

    void showLabel(Context context, boolean z, TextView textView, String str, boolean z2, Integer num);
}
