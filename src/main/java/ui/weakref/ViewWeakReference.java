/*
 * Holds a View only weakly; get() returns null after it is collected.
 */
package ui.weakref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakReference extends WeakReference {
    public ViewWeakReference(View view) {
        super(view);
    }
}
