/*
 * Wires the main screen by copying the ad containers, tab icons, drawer entries, pager, toolbar,
 * switcher and drawer into MainActivity's fields. It also attaches click handlers that route each
 * bottom tab and its matching drawer item to one shared activity method. Each view that gets a
 * listener is kept in a private field here so that unbind can detach it. Construction must come
 * after the activity's content is set, and unbind may run only once; a second call throws.
 */
package com.tellador.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.tellador.R;
import com.tellador.ui.widgets.SwitcherView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Views that carry a click listener. Unbind reads them to remove each listener, so the
     * constructor must set every one.
     */
    private View playerTabView;
    private View playerNavView;
    private View logoView;
    private View exploreTabView;
    private View mixtapesNavView;
    private View worldTabView;
    private View newsNavView;
    private View searchTabView;
    private View searchNavView;
    private View userTabView;
    private View profileNavView;
    private View contactView;
    private View termsView;
    private View privacyView;

    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the search root, so the layout must already be inflated
        // and attached.
        this(activity, activity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.ad = Utils.findRequiredViewAsType(view, R.id.ad, "field 'ad'", LinearLayout.class);
        target.ad_footer = Utils.findRequiredViewAsType(view, R.id.footer, "field 'ad_footer'", LinearLayout.class);
        // findRequiredView throws IllegalStateException naming the quoted field and method when
        // the id is absent; castView then throws the same kind of exception if the view is not an
        // ImageView.
        View view2 = Utils.findRequiredView(view, R.id.tab_player, "field 'player' and method 'clickPlayer'");

        target.player = Utils.castView(view2, R.id.tab_player, "field 'player'", ImageView.class);
        playerTabView = view2;
        // The anonymous listener captures the constructor's target parameter, not the field, so
        // clearing this.target in unbind does not stop it; only removing the listener does. Butter
        // Knife's debouncing listener ignores a click that arrives before the reset posted by the
        // previous click has run, so a quick double tap calls clickPlayer once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayer();
            }
        });

        // The drawer's now-playing entry shares clickPlayer with the player tab, so both paths run
        // the same activity method.
        view2 = Utils.findRequiredView(view, R.id.nav_now_playing, "field 'playerNav' and method 'clickPlayer'");
        target.playerNav = Utils.castView(view2, R.id.nav_now_playing, "field 'playerNav'", TextView.class);
        playerNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayer();
            }
        });

        target.versionInfo = Utils.findRequiredViewAsType(view, R.id.nav_version_info, "field 'versionInfo'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        target.footer = Utils.findRequiredViewAsType(view, R.id.nav_footer, "field 'footer'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        view2 = Utils.findRequiredView(view, R.id.toolbar_logo, "field 'toolbarLogo' and method 'clickLogo'");
        target.toolbarLogo = Utils.castView(view2, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
        logoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogo();
            }
        });

        target.switcher = Utils.findRequiredViewAsType(view, R.id.main_switcher, "field 'switcher'", SwitcherView.class);
        target.navigation = Utils.findRequiredViewAsType(view, R.id.drawer_navigation, "field 'navigation'", NavigationView.class);
        target.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);

        // From here on, each view is bound for its click only, with no activity field. The private
        // copy is the sole reference that unbind needs to remove the listener.
        view2 = Utils.findRequiredView(view, R.id.tab_explore, "method 'clickExplore'");
        exploreTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExplore();
            }
        });

        // The mixtapes drawer item and the explore tab both call clickExplore. The same pairing
        // follows for world and news feed, search and search, and user and profile.
        view2 = Utils.findRequiredView(view, R.id.nav_mixtapes, "method 'clickExplore'");
        mixtapesNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExplore();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tab_world, "method 'clickWorld'");
        worldTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWorld();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.nav_news_feed, "method 'clickWorld'");
        newsNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWorld();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tab_search, "method 'clickSearch'");
        searchTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.nav_search, "method 'clickSearch'");
        searchNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tab_user, "method 'clickUser'");
        userTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUser();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.nav_profile, "method 'clickUser'");
        profileNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUser();
            }
        });

        // The contact, terms and privacy entries each have their own handler and no tab
        // counterpart.
        view2 = Utils.findRequiredView(view, R.id.contact, "method 'clickContact'");
        contactView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContact();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.terms, "method 'clickTerms'");
        termsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTerms();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.privacy, "method 'clickPrivacy'");
        privacyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPrivacy();
            }
        });

        // tabs and navs list their views in the same order: explore or mixtapes, world or news
        // feed, player or now playing, search, then user or profile. Index i in one list therefore
        // matches index i in the other. These lookups return the same view instances already bound
        // above. Because findRequiredView throws instead of returning null, listFilteringNull
        // drops nothing and each list holds five views.
        target.tabs = Utils.listFilteringNull(
                new View[]{
                        Utils.findRequiredView(view, R.id.tab_explore, "field 'tabs'"),
                        Utils.findRequiredView(view, R.id.tab_world, "field 'tabs'"),
                        Utils.findRequiredView(view, R.id.tab_player, "field 'tabs'"),
                        Utils.findRequiredView(view, R.id.tab_search, "field 'tabs'"),
                        Utils.findRequiredView(view, R.id.tab_user, "field 'tabs'")
                }
        );

        // This order must stay aligned with tabs above.
        target.navs = Utils.listFilteringNull(
                Utils.findRequiredView(view, R.id.nav_mixtapes, "field 'navs'"),
                Utils.findRequiredView(view, R.id.nav_news_feed, "field 'navs'"),
                Utils.findRequiredView(view, R.id.nav_now_playing, "field 'navs'"),
                Utils.findRequiredView(view, R.id.nav_search, "field 'navs'"),
                Utils.findRequiredView(view, R.id.nav_profile, "field 'navs'")
        );
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call fails here, before any field or listener is touched, so the views'
        // listeners are removed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as spent. The activity's view fields are then
        // nulled so the activity keeps no reference to them.
        this.target = null;
        target.ad = null;
        target.ad_footer = null;
        target.player = null;
        target.playerNav = null;
        target.versionInfo = null;
        target.pager = null;
        target.footer = null;
        target.toolbar = null;
        target.toolbarLogo = null;
        target.switcher = null;
        target.navigation = null;
        target.drawer = null;
        target.tabs = null;
        target.navs = null;

        // Each listener reaches the activity through its captured target, so it is removed from
        // the view before the view reference is dropped. These fields are not null here because
        // the constructor sets them all or throws.
        this.playerTabView.setOnClickListener(null);
        this.playerTabView = null;
        this.playerNavView.setOnClickListener(null);
        this.playerNavView = null;
        this.logoView.setOnClickListener(null);
        this.logoView = null;
        this.exploreTabView.setOnClickListener(null);
        this.exploreTabView = null;
        this.mixtapesNavView.setOnClickListener(null);
        this.mixtapesNavView = null;
        this.worldTabView.setOnClickListener(null);
        this.worldTabView = null;
        this.newsNavView.setOnClickListener(null);
        this.newsNavView = null;
        this.searchTabView.setOnClickListener(null);
        this.searchTabView = null;
        this.searchNavView.setOnClickListener(null);
        this.searchNavView = null;
        this.userTabView.setOnClickListener(null);
        this.userTabView = null;
        this.profileNavView.setOnClickListener(null);
        this.profileNavView = null;
        this.contactView.setOnClickListener(null);
        this.contactView = null;
        this.termsView.setOnClickListener(null);
        this.termsView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
    }
}
