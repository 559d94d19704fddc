/*
 * Injects an OwManager into a FilterTabsView by writing its owManager field directly.
 */
package app.filtertabs;

import manager.OwManager;
import landaZo.core.view.filtertabs.FilterTabsView;

public abstract class TabsViewBinder {
    public static void bind(FilterTabsView view, OwManager dependencies) {
        view.owManager = dependencies;
    }
}
