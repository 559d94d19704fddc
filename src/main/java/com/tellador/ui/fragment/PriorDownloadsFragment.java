/*
 * Lists earlier downloads, grouped by mixtape, and lets the user fetch them or cancel the fetch.
 * refresh reloads the adapter from PriorDownloads. updateUI invalidates the options menu, so
 * onPrepareOptionsMenu relabels the one action item "CANCEL" or "GET ALL" from the current state
 * of Downloads. A finished-download event, a single-item download, get-all and cancel-all each end
 * with refresh, and all but the single-item download also call updateUI. onOptionsItemSelected
 * chooses the action by the item's current title, so the strings set in onPrepareOptionsMenu and
 * those compared there must match.
 */
package com.tellador.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.adapter.DownloadsAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.downloads.Downloads;
import com.tellador.downloads.PriorDownloads;
import com.tellador.model.DownloadMixtape;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PriorDownloadsFragment extends BaseFragment implements DownloadsAdapter.Listener {
   private ListFragmentBinding _binding;
   /**
    * Built on the first getAdapter call rather than at construction, then kept for the fragment's
    * whole life, across views.
    */
   private final Lazy<DownloadsAdapter> adapter$delegate = LazyKt.lazy(() -> new DownloadsAdapter(this.getContext(), this, true));

   private final DownloadsAdapter getAdapter() {
      return this.adapter$delegate.getValue();
   }

   private final ListFragmentBinding getBinding() {
      ListFragmentBinding binding = this._binding;
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   /**
    * Delivered on the main thread because it reloads the adapter and touches the menu.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(Downloads.EventDownloadComplete e) {
      this.refresh();
      this.updateUI();
   }

   private final void refresh() {
      this.getAdapter().load(PriorDownloads.INSTANCE.getPriorWithoutLocalGroupedByMixtape());
   }

   private final void updateUI() {
      Activity activity = this.getActivity();
      if (activity != null) {
         // Makes the framework call onPrepareOptionsMenu again, so the action title follows the
         // download state.
         activity.invalidateOptionsMenu();
      }

   }

   public void deleteClicked(DownloadMixtape download) {
   }

   public void downloadClicked(DownloadMixtape download) {
      // Downloads the tracks of this one mixtape and passes the full mixtape list along with them.
      Downloads.INSTANCE.downloadPriorDownloads(PriorDownloads.INSTANCE.getTracksForMixtape(download.getMixtapeID()), PriorDownloads.INSTANCE.getMixtapes());
      this.refresh();
   }

   public String getTitle(Context context) {
      return context.getString(2131886510);
   }

   public void itemClicked(DownloadMixtape download) {
      this.loadMixtapeFragment(download.getMixtapeID());
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, the options-menu callbacks below are never called.
      this.setHasOptionsMenu(true);
   }

   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(2131689479, menu);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this._binding = ListFragmentBinding.inflate(inflater, container, false);
      return this.getBinding().getRoot();
   }

   public void onDestroyView() {
      // The lazily built adapter outlives the view, so it is detached before the view goes away.
      this.getBinding().recycler.setAdapter(null);
      super.onDestroyView();
      this._binding = null;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The title acts as the state: "CANCEL" cancels, "GET ALL" starts the download, and any
      // other title is still reported as handled with no action.
      if (item.getItemId() == 2131362255) {
         if (Intrinsics.areEqual(item.getTitle(), "CANCEL")) {
            this.cancelAll();
         } else if (Intrinsics.areEqual(item.getTitle(), "GET ALL")) {
            this.downloadAll();
         }

         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      MenuItem item = menu.findItem(2131362255);
      if (item != null) {
         item.setEnabled(true);
         // The title is computed again on each prepare from isDownloadingPriorDownloads, and
         // onOptionsItemSelected reads it back to choose the action.
         item.setTitle(Downloads.INSTANCE.isDownloadingPriorDownloads() ? "CANCEL" : "GET ALL");
      }

   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // No request is made here; refresh below loads the adapter directly from PriorDownloads, so
      // the loading indicator is hidden right away.
      this.getBinding().viewLoading.loading.setVisibility(View.GONE);
      this.getBinding().recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.getBinding().recycler.addItemDecoration(new DividerItemDecoration(this.getContext(), 1));
      this.getBinding().recycler.setAdapter(this.getAdapter());
      // The adapter is attached before refresh, so the first load shows in this view.
      this.refresh();
      this.updateUI();
   }

   public final void cancelAll() {
      // Cancels first, so the following refresh and menu update see the new state.
      Downloads.INSTANCE.cancelPriorDownloads();
      this.refresh();
      this.updateUI();
   }

   public final void downloadAll() {
      // Unlike downloadClicked, this passes the tracks without local copies across every mixtape.
      Downloads.INSTANCE.downloadPriorDownloads(PriorDownloads.INSTANCE.getTracksWithoutLocal(), PriorDownloads.INSTANCE.getMixtapes());
      this.refresh();
      this.updateUI();
   }
}
