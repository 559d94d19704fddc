/*
 * Connects a ProfileFragment to the views inside its root view: the constructor looks up the
 * section containers, labels, three lists and the prior-downloads views and stores them in the
 * fragment's fields. It also wires three "see all" buttons to the fragment's click methods. The
 * fragment must already be created when this runs, and unbind may be called only once, after which
 * the fragment's fields are null again.
 */
package com.tellador.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellador.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * The three click targets are kept here, not on the fragment, so that unbind can detach their
     * listeners later.
     */
    private View downloadsSeeAllView;
    private View favoritesSeeAllView;
    private View playlistsSeeAllView;

    /**
     * Each required lookup fails with an exception naming the quoted field or method if the id is
     * missing from source, so a layout without one of these views cannot bind at all.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        target.playlistsSection = Utils.findRequiredViewAsType(source, R.id.playlistsSection, "field 'playlistsSection'", LinearLayout.class);
        target.favoritesSection = Utils.findRequiredViewAsType(source, R.id.favoritesSection, "field 'favoritesSection'", LinearLayout.class);
        target.priorDownloadsSection = Utils.findRequiredViewAsType(source, R.id.priorDownloadsSection, "field 'priorDownloadsSection'", LinearLayout.class);
        target.playlistLabel = Utils.findRequiredViewAsType(source, R.id.playlistsLabel, "field 'playlistLabel'", TextView.class);
        target.downloadsLabel = Utils.findRequiredViewAsType(source, R.id.downloadsLabel, "field 'downloadsLabel'", TextView.class);
        target.favoritesLabel = Utils.findRequiredViewAsType(source, R.id.favoritesLabel, "field 'favoritesLabel'", TextView.class);
        target.favorites = Utils.findRequiredViewAsType(source, R.id.favorites, "field 'favorites'", RecyclerView.class);
        target.downloads = Utils.findRequiredViewAsType(source, R.id.downloads, "field 'downloads'", RecyclerView.class);
        target.playlists = Utils.findRequiredViewAsType(source, R.id.playlists, "field 'playlists'", RecyclerView.class);
        // Bound as a plain View with no cast, unlike the other fields, so any view type is
        // accepted under this id.
        target.priorDownloads = Utils.findRequiredView(source, R.id.priorDownloads, "field 'priorDownloads'");
        target.priorDownloadsCount = Utils.findRequiredViewAsType(source, R.id.priorDownloadsCount, "field 'priorDownloadsCount'", TextView.class);
        // The local view is reused for each click target in turn; the field assignment keeps the
        // reference after it is overwritten.
        view = Utils.findRequiredView(source, R.id.downloadsSeeAll, "method 'clickDownloadSeeAll'");
        downloadsSeeAllView = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // fast double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownloadSeeAll();
            }
        });

        view = Utils.findRequiredView(source, R.id.playlistsSeeAll, "method 'clickPlaylistSeeAll'");
        playlistsSeeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlaylistSeeAll();
            }
        });

        view = Utils.findRequiredView(source, R.id.favoritesSeeAll, "method 'clickFavoritesSeeAll'");
        favoritesSeeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFavoritesSeeAll();
            }
        });

    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the field be nulled before the views are cleared,
        // so a second call finds null and throws.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playlistsSection = null;
        target.favoritesSection = null;
        target.priorDownloadsSection = null;
        target.playlistLabel = null;
        target.downloadsLabel = null;
        target.favoritesLabel = null;
        target.favorites = null;
        target.downloads = null;
        target.playlists = null;
        target.priorDownloads = null;
        target.priorDownloadsCount = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures the fragment and would otherwise keep it reachable from the view.
        downloadsSeeAllView.setOnClickListener(null);
        downloadsSeeAllView = null;
        playlistsSeeAllView.setOnClickListener(null);
        playlistsSeeAllView = null;
        favoritesSeeAllView.setOnClickListener(null);
        favoritesSeeAllView = null;

    }
}
