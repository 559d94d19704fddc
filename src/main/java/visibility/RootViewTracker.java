/*
 * Top level of a view walk that processes every distinct root view behind the registered trackers
 * instead of a single view. getRootViewsSorted collects the root of each visible tracked view
 * once, ordered by ascending z. traverse hands each of those roots to the visitor together with
 * the delegate processor, which handles the subtree. viewToJson reports zero bounds plus the
 * screen size.
 */
package visibility;

import registry.TrackerRegistry;

import tracker.ViewTracker;

import util.JsonUtils;
import util.ScreenInfo;
import util.ViewUtils;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RootViewTracker implements ViewProcessor {
    private final ViewProcessor delegate;

    public RootViewTracker(ViewProcessor delegate) {
        this.delegate = delegate;
    }

    /**
     * At this level no single view has a position, so the bounds are all zero and only the screen
     * size is filled in.
     */
    @Override public JSONObject viewToJson(View view) {
        JSONObject json = JsonUtils.createBounds(0, 0, 0, 0);
        JsonUtils.putScreenSize(json, ScreenInfo.getScreenSize());
        return json;
    }

    public void traverse(View view, JSONObject data, ViewVisitor action, boolean backToFront, boolean collectHidden) {
        Iterator rootIterator = this.getRootViewsSorted().iterator();

        while (rootIterator.hasNext()) {
            View viewRoot = (View) rootIterator.next();
            // Passing delegate rather than this means the visitor works on each root with the
            // delegate processor.
            action.visit(viewRoot, this.delegate, data, collectHidden);
        }

    }

    /**
     * Returns an empty list when the registry instance is null or no tracked view is visible.
     */
    ArrayList getRootViewsSorted() {
        ArrayList viewRoots = new ArrayList();
        TrackerRegistry trackerRegistry = TrackerRegistry.getInstance();
        if (trackerRegistry != null) {
            Collection trackers = trackerRegistry.getTrackers();
            // Roots are deduplicated by object identity, so several trackers in one window produce
            // a single entry.
            Map processedRoots = new IdentityHashMap(trackers.size() * 2 + 3);
            Iterator trackerIterator = trackers.iterator();

            while (true) {
                while (trackerIterator.hasNext()) {
                    ViewTracker tracker = (ViewTracker) trackerIterator.next();
                    View trackedView = tracker.getView();
                    if (trackedView != null && ViewUtils.isVisible(trackedView)) {
                        View rootView = trackedView.getRootView();
                        if (rootView != null && !processedRoots.containsKey(rootView)) {
                            processedRoots.put(rootView, rootView);
                            float elevation = ViewUtils.getZ(rootView);
                            // keep the roots ordered by ascending z
                            int insertIndex;
                            // Insertion sort from the end that walks back past roots with a higher
                            // z; an equal z stops the walk, so ties keep registry order. Example:
                            // with z values [0, 2], a new root at z 1 lands at index 1, giving [0,
                            // 1, 2]; a new root at z 2 is appended, giving [0, 2, 2].
                            for (insertIndex = viewRoots.size(); insertIndex > 0 && ViewUtils.getZ((View) viewRoots.get(insertIndex - 1)) > elevation; --insertIndex) {
                            }

                            viewRoots.add(insertIndex, rootView);
                        }
                    }
                }

                return viewRoots;
            }
        } else {
            return viewRoots;
        }
    }
}
