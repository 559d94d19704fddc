/*
 * Wires a WorldFragment's recycler and loading views from the given root view at construction, and
 * unbind clears them again.
 */
package com.tellador.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class WorldFragment_ViewBinding implements Unbinder {
	private WorldFragment target;
	
	public WorldFragment_ViewBinding(WorldFragment target, View source) {
		this.target = target;
		
		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
		target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
	}
	
	@Override
	public void unbind() {
		WorldFragment target = this.target;
		// Because target is nulled on the first call, a second unbind fails fast instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.recycler = null;
		target.loading = null;
	}
}
