/*
 * Binds MixtapeFragment's detail layout into its fields: cover, header, text labels, track and
 * related lists, vote and action button groups, badges, countdown and comment area. Nine clickable
 * views get debouncing listeners that forward to the fragment's click methods, and each is also
 * held privately so unbind can remove its listener. The constructor takes the fragment's root view
 * and throws if any required id is absent. Unbind clears the fragment's fields, then the
 * listeners, and may run only once.
 */
package com.tellador.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellador.R;
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.MixtapeCountdown;

public class MixtapeFragment_ViewBinding implements Unbinder {
    private MixtapeFragment target;

    /**
     * Views with click listeners, kept only so unbind can detach them. The constructor sets each
     * one or throws, so none is null when unbind runs.
     */
    private View purchaseView;
    private View playAllView;
    private View downloadView;
    private View favoriteView;
    private View playlistView;
    private View likeView;
    private View dislikeView;
    private View addTracksView;
    private View commentsView;

    /**
     * Takes the root view directly, so the constructor can only run once the view it searches
     * already exists.
     */
    public MixtapeFragment_ViewBinding(MixtapeFragment target, View view) {
        this.target = target;

        // Fields bound with findRequiredView get an untyped View and no type check.
        // findRequiredViewAsType also throws IllegalStateException if the view is not the named
        // class.
        target.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        target.content = Utils.findRequiredView(view, R.id.content, "field 'content'");
        target.mixtapeView = Utils.findRequiredViewAsType(view, R.id.mixtapeview, "field 'mixtapeView'", RelativeLayout.class);
        target.header = Utils.findRequiredView(view, R.id.header, "field 'header'");
        target.cover = Utils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
        target.scroller = Utils.findRequiredViewAsType(view, R.id.scroller, "field 'scroller'", NestedScrollView.class);
        target.tracks = Utils.findRequiredViewAsType(view, R.id.tracks, "field 'tracks'", RecyclerView.class);
        target.related = Utils.findRequiredViewAsType(view, R.id.related, "field 'related'", RecyclerView.class);
        target.relatedHeader = Utils.findRequiredViewAsType(view, R.id.related_header, "field 'relatedHeader'", TextView.class);
        target.ad = Utils.findRequiredViewAsType(view, R.id.ad, "field 'ad'", LinearLayout.class);
        target.voteButtons = Utils.findRequiredView(view, R.id.votebuttons, "field 'voteButtons'");
        target.metaButtons = Utils.findRequiredView(view, R.id.metabuttons, "field 'metaButtons'");
        target.trackButtons = Utils.findRequiredView(view, R.id.trackbuttons, "field 'trackButtons'");
        // purchase stays an untyped View, so no cast can fail; its listener is attached right
        // after the lookup.
        View view2 = Utils.findRequiredView(view, R.id.purchase, "field 'purchase' and method 'clickPurchase'");
        target.purchase = view2;
        this.purchaseView = view2;
        // The listener captures the constructor's target parameter, not the field, so it keeps
        // calling the fragment until unbind removes it. Butter Knife's debouncing listener also
        // drops a click that arrives before the reset posted by the previous click has run.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPurchase();
            }
        });

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.views = Utils.findRequiredViewAsType(view, R.id.views, "field 'views'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        target.score = Utils.findRequiredViewAsType(view, R.id.score, "field 'score'", TextView.class);
        target.scorelabel = Utils.findRequiredViewAsType(view, R.id.scorelabel, "field 'scorelabel'", TextView.class);

        // The view is looked up once and cast with castView, so the field and the listener share
        // one instance; a view that is not an ImageView throws IllegalStateException.
        view2 = Utils.findRequiredView(view, R.id.playall, "field 'playAll' and method 'clickPlayAll'");
        target.playAll = Utils.castView(view2, R.id.playall, "field 'playAll'", ImageView.class);
        playAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayAll();
            }
        });

        // The id downloadall backs the field download and clickDownload. Favorite, playlist, like
        // and dislike follow the same lookup, cast and listener pattern.
        view2 = Utils.findRequiredView(view, R.id.downloadall, "field 'download' and method 'clickDownload'");
        target.download = Utils.castView(view2, R.id.downloadall, "field 'download'", ImageView.class);
        downloadView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownload();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.favorite, "field 'favorite' and method 'clickFavorite'");
        target.favorite = Utils.castView(view2, R.id.favorite, "field 'favorite'", ImageView.class);
        favoriteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFavorite();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.playlist, "field 'playlist' and method 'clickPlaylist'");
        target.playlist = Utils.castView(view2, R.id.playlist, "field 'playlist'", ImageView.class);
        playlistView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlaylist();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.like, "field 'like' and method 'clickLike'");
        target.like = Utils.castView(view2, R.id.like, "field 'like'", ImageView.class);
        likeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLike();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.dislike, "field 'dislike' and method 'clickDislike'");
        target.dislike = Utils.castView(view2, R.id.dislike, "field 'dislike'", ImageView.class);
        dislikeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDislike();
            }
        });

        // djBadges is bound between listener setups; the order here only affects which missing id
        // is reported first.
        target.djBadges = Utils.findRequiredViewAsType(view, R.id.djBadges, "field 'djBadges'", DjBadgesView.class);

        // The id tapTracksButton is bound to addTracksButton, cast to Button, and its click goes
        // to clickTracks.
        view2 = Utils.findRequiredView(view, R.id.tapTracksButton, "field 'addTracksButton' and method 'clickTracks'");
        target.addTracksButton = Utils.castView(view2, R.id.tapTracksButton, "field 'addTracksButton'", Button.class);
        addTracksView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTracks();
            }
        });

        // countdown and djBadges use the app's own widget classes; a layout that puts another view
        // type under these ids fails here.
        target.countdown = Utils.findRequiredViewAsType(view, R.id.mixtape_countdown_layout, "field 'countdown'", MixtapeCountdown.class);

        target.spot_comments = Utils.findRequiredViewAsType(view, R.id.spot_comments, "field 'spot_comments'", LinearLayout.class);
        // The comments view gets only a listener and no fragment field, so commentsView here is
        // its sole reference; spot_comments above is a separate container.
        view2 = Utils.findRequiredView(view, R.id.comments, "method 'clickComments'");
        commentsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComments();
            }
        });
    }

    @Override
    public void unbind() {
        MixtapeFragment mixtapeFragment = target;
        // A second unbind throws before anything is changed, since target is already null.
        if (mixtapeFragment == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as spent. The fragment's twenty-nine view fields
        // follow, so the fragment no longer holds any bound view.
        target = null;
        mixtapeFragment.loading = null;
        mixtapeFragment.content = null;
        mixtapeFragment.mixtapeView = null;
        mixtapeFragment.header = null;
        mixtapeFragment.cover = null;
        mixtapeFragment.scroller = null;
        mixtapeFragment.tracks = null;
        mixtapeFragment.related = null;
        mixtapeFragment.relatedHeader = null;
        mixtapeFragment.ad = null;
        mixtapeFragment.voteButtons = null;
        mixtapeFragment.metaButtons = null;
        mixtapeFragment.trackButtons = null;
        mixtapeFragment.purchase = null;
        mixtapeFragment.title = null;
        mixtapeFragment.views = null;
        mixtapeFragment.date = null;
        mixtapeFragment.score = null;
        mixtapeFragment.scorelabel = null;
        mixtapeFragment.playAll = null;
        mixtapeFragment.download = null;
        mixtapeFragment.favorite = null;
        mixtapeFragment.playlist = null;
        mixtapeFragment.like = null;
        mixtapeFragment.dislike = null;
        mixtapeFragment.djBadges = null;
        mixtapeFragment.addTracksButton = null;
        mixtapeFragment.countdown = null;
        mixtapeFragment.spot_comments = null;

        // Listeners are removed before each reference is dropped. Otherwise the views would keep
        // calling the fragment's click methods through the captured target after unbind.
        this.purchaseView.setOnClickListener(null);
        this.purchaseView = null;
        this.playAllView.setOnClickListener(null);
        this.playAllView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;
        this.favoriteView.setOnClickListener(null);
        this.favoriteView = null;
        this.playlistView.setOnClickListener(null);
        this.playlistView = null;
        this.likeView.setOnClickListener(null);
        this.likeView = null;
        this.dislikeView.setOnClickListener(null);
        this.dislikeView = null;
        this.addTracksView.setOnClickListener(null);
        this.addTracksView = null;
        this.commentsView.setOnClickListener(null);
        this.commentsView = null;
    }
}
