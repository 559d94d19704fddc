/*
 * Binds a container layout that holds a frame, a RecyclerView and a separator view under a
 * ConstraintLayout root. bind checks the three ids in order and returns the binding, or throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public final class RecyclerContainerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so any view class with id recyclerSeparator is accepted.
     */
    public final View separator;

    private RecyclerContainerBinding(ConstraintLayout rootView, FrameLayout container, RecyclerView recyclerView, View separator) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * If recyclerView is absent, i has already moved from recyclerFrame to recyclerView, so the
     * message names recyclerView and recyclerSeparator is never looked up. The root cast comes
     * last, inside the constructor call. CommentItemBinding2 builds this binding from its
     * recyclerSection include.
     */
    public static RecyclerContainerBinding bind(View rootView) {
        int i = ResourceIds.recyclerFrame;
        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = ResourceIds.recyclerSeparator;
                View find = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (find != null) {
                    return new RecyclerContainerBinding((ConstraintLayout) rootView, frameLayout, recyclerView, find);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
