/*
 * Turns a single view into screen-position bounds and walks its direct children. viewToJson gives
 * the bounds. traverse hands each child of a ViewGroup to the visitor, with this traverser as the
 * processor, either in child index order or grouped by ascending z.
 */
package visibility;

import util.JsonUtils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ViewTreeTraverser implements ViewProcessor {
    /**
     * Buffer for getLocationOnScreen, overwritten by each viewToJson call.
     */
    private final int[] location = new int[2];

    private void traverseChildren(ViewGroup viewGroup, JSONObject viewJSON, ViewProcessor.ViewVisitor callback, boolean isFullVisible) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            callback.visit(child, this, viewJSON, isFullVisible);
        }

    }

    /**
     * Groups children into buckets by getZ, then visits the buckets from lowest to highest z, each
     * bucket in child index order. Example: children A at z 0, B at z 4 and C at z 0 are visited
     * as A, C, B.
     */
    private void traverseByZ(ViewGroup viewGroup, JSONObject viewJSON, ViewProcessor.ViewVisitor callback, boolean isFullVisible) {
        Map viewsByZ = new HashMap();

        int i;
        for (i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            ArrayList sameZViews = (ArrayList) viewsByZ.get(child.getZ());
            if (sameZViews == null) {
                sameZViews = new ArrayList();
                viewsByZ.put(child.getZ(), sameZViews);
            }

            sameZViews.add(child);
        }

        Set zValues = viewsByZ.keySet();
        ArrayList zValuesSorted = new ArrayList(zValues);
        Collections.sort(zValuesSorted);
        Iterator zIterator = zValuesSorted.iterator();

        while (zIterator.hasNext()) {
            Float z = (Float) zIterator.next();
            ArrayList viewsWithZ = (ArrayList) viewsByZ.get(z);
            Iterator viewIterator = viewsWithZ.iterator();

            while (viewIterator.hasNext()) {
                View view = (View) viewIterator.next();
                callback.visit(view, this, viewJSON, isFullVisible);
            }
        }

    }

    /**
     * A null view gives zero bounds; otherwise x and y are the on-screen location, and width and
     * height are the view's own.
     */
    public JSONObject viewToJson(View view) {
        if (view == null) {
            return JsonUtils.createBounds(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            view.getLocationOnScreen(location);
            return JsonUtils.createBounds(location[0], location[1], width, height);
        }
    }

    /**
     * A view that is not a ViewGroup has no children, so the visitor is never called for it;
     * sortByViewHierarchy chooses z order over index order.
     */
    public void traverse(View view, JSONObject viewJSON, ViewProcessor.ViewVisitor callback, boolean sortByViewHierarchy, boolean isFullVisible) {
        if (view instanceof ViewGroup) {
            if (sortByViewHierarchy) {
                this.traverseByZ((ViewGroup) view, viewJSON, callback, isFullVisible);
            } else {
                this.traverseChildren((ViewGroup) view, viewJSON, callback, isFullVisible);
            }
        }

    }
}
