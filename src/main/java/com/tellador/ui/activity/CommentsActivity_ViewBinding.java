/*
 * Copies the comment screen's toolbar, swipe-refresh layout, list, text box and send button into
 * the activity's fields, and clears them again on unbind; no click handlers are attached.
 */
package com.tellador.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    public CommentsActivity_ViewBinding(CommentsActivity activity) {
        // An activity binding searches from the window's decor view, so every id below must exist
        // somewhere in the inflated content.
        this(activity, activity.getWindow().getDecorView());
    }

    public CommentsActivity_ViewBinding(CommentsActivity target, View view) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another type, so a layout change fails here rather than as a later null.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.edit = Utils.findRequiredViewAsType(view, R.id.edit, "field 'edit'", EditText.class);
        target.sendButton = Utils.findRequiredViewAsType(view, R.id.sendButton, "field 'sendButton'", Button.class);
    }

    @Override
    public void unbind() {
        CommentsActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolbar = null;
        target.refresh = null;
        target.recycler = null;
        target.edit = null;
        target.sendButton = null;
    }
}
