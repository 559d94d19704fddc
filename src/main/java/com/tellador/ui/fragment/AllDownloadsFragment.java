/*
 * Lists downloaded mixtapes from the local database, grouped by album, and opens one when it is
 * tapped. An edit mode lets a mixtape's downloads be deleted after confirmation. The adapter is
 * created lazily and kept for the fragment's lifetime, while the view binding exists only between
 * onCreateView and onDestroyView. Toggling edit mode invalidates the options menu, which makes
 * onPrepareOptionsMenu retitle the toggle item to match the adapter's mode.
 */
package com.tellador.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.R;
import com.tellador.adapter.DownloadsAdapter;
import com.tellador.database.DBHelper;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.downloads.Downloads;
import com.tellador.model.DownloadMixtape;
import com.tellador.ui.widgets.DividerItemDecoration;
import com.tellador.utils.Alerts;

public final class AllDownloadsFragment extends BaseFragment implements DownloadsAdapter.Listener {
    /**
     * Built on first access from onViewCreated or onPrepareOptionsMenu, while the fragment is
     * attached; the same adapter then survives view recreation.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(() -> new DownloadsAdapter(getContext(), this, false));
    private ListFragmentBinding _binding;

    private DownloadsAdapter getAdapter() {
        return (DownloadsAdapter) adapter$delegate.getValue();
    }

    private ListFragmentBinding getBinding() {
        ListFragmentBinding binding = _binding;
        // Throws if called outside the view's lifetime, once onDestroyView has cleared the field.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private void refresh() {
        getAdapter().load(DBHelper.getInstance().getDownloadsGroupedByAlbum());
    }

    private void toggleEditMode() {
        getAdapter().toggleEditMode();
        updateUI();
    }

    private void updateUI() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Confirmed delete: drops the row from the list first, then removes the tracks on the server,
     * the album rows in the database and the local files, all keyed by the mixtape ID.
     */
    private static final Unit deleteClicked$lambda$1(DownloadMixtape mixtape, AllDownloadsFragment fragment) {
        fragment.getAdapter().remove(mixtape);
        Downloads downloads = Downloads.INSTANCE;
        downloads.deleteTracksFromServer(mixtape.getMixtapeID());
        DBHelper.getInstance().deleteDownloadsAlbum(mixtape.getMixtapeID());
        downloads.deleteMixtapeDownloads(mixtape.getMixtapeID());
        return Unit.INSTANCE;
    }

    /**
     * Cancel action: makes no change.
     */
    private static final Unit deleteClicked$lambda$2() {
        return Unit.INSTANCE;
    }

    public void deleteClicked(DownloadMixtape download) {
        Alerts.INSTANCE.showCancelableDialog(this.getActivity(), "Confirm Delete", "Delete all downloads for this mixtape from your Downloads folder?", () -> deleteClicked$lambda$1(download, this), AllDownloadsFragment::deleteClicked$lambda$2);
    }

    public void downloadClicked(DownloadMixtape download) {
    }

    public String getTitle(Context context) {
        String title = context.getString(R.string.downloads);
        return title;
    }

    public void itemClicked(DownloadMixtape download) {
        this.loadMixtapeFragment(download.getMixtapeID());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.files_menu, menu);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._binding = ListFragmentBinding.inflate(inflater, container, false);
        LinearLayout root = this.getBinding().getRoot();
        return root;
    }

    public void onDestroyView() {
        // Detaches the long-lived adapter from the RecyclerView before the binding is dropped, so
        // the adapter, which outlives the view, stops holding an observer of the discarded
        // RecyclerView.
        this.getBinding().recycler.setAdapter(null);
        super.onDestroyView();
        this._binding = null;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The edit_list item flips edit mode; all other items go to the base handling.
        if (item.getItemId() == R.id.edit_list) {
            this.toggleEditMode();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Retitles the first menu item, showing the list string in edit mode and the edit string
        // otherwise; this runs again after each invalidateOptionsMenu.
        MenuItem item = menu.getItem(0);
        int titleRes;
        if (this.getAdapter().isEditMode()) {
            titleRes = R.string.list;
        } else {
            titleRes = R.string.edit;
        }

        item.setTitle(this.getString(titleRes));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local data needs no loading indicator.
        this.getBinding().viewLoading.loading.setVisibility(View.GONE);
        this.getBinding().recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getBinding().recycler.addItemDecoration(new DividerItemDecoration(this.getContext(), 1, R.dimen.divider_height));
        this.getBinding().recycler.setAdapter(this.getAdapter());
        // Loads the rows from the database, then refreshes the menu so the toggle title matches
        // the adapter's current mode, which may still be edit mode from before the view was
        // recreated.
        this.refresh();
        this.updateUI();
    }
}
