package com.tellador.ui.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.TabsAdapter;
import com.tellador.ads.AdManager;
import com.tellador.ads.AmazonInterstitialFragment;
import com.tellador.ads.NimbusAds;
import com.tellador.ads.NimbusBannerFragment;
import com.tellador.databinding.ActivityMainBinding;
import com.tellador.downloads.Downloads;
import com.tellador.downloads.PriorDownloads;
import com.tellador.model.AppRuntimeConfig;
import com.tellador.ui.fragment.BaseFragment;
import com.tellador.ui.fragment.TabMixtapesFragment;
import com.tellador.ui.fragment.TabRootFragment;
import com.tellador.ui.fragment.WorldSwitcherIndexChanged;
import com.tellador.ui.widgets.SwitcherView;
import com.tellador.utils.Alerts;
import com.tellador.utils.Config;
import com.tellador.utils.Feedback;
import com.tellador.utils.Utils;

import java.util.List;

/**
 * The main screen: four tabs (mixtapes, world, search, profile) in a pager that does not swipe, a
 * tab bar and a drawer with the same destinations plus now playing, a toolbar showing the logo or
 * the current tab's switcher, and the ad containers above and below the pager.
 */
public class MainActivity extends BaseActivity {
    /**
     * Sent by the now-playing screen and by push notifications, with the mixtape to open.
     */
    public static final String ACTION_OPEN_MAIN = "com.tellador.action.action_open_main";
    public static final String EXTRA_MIXTAPE_ID = "mixtapeId";

    /**
     * Pager positions, in TabsAdapter order.
     */
    private static final int TAB_MIXTAPES = 0;
    private static final int TAB_WORLD = 1;
    private static final int TAB_SEARCH = 2;
    private static final int TAB_PROFILE = 3;

    /**
     * Index in tabs/navs for each pager position. Index 2 is the player, which has no page.
     */
    private static final int[] TAB_VIEW_INDEX = {0, 1, 3, 4};

    public static class EventLogout {
    }

    // Bound by MainActivity_ViewBinding.
    LinearLayout ad;
    LinearLayout ad_footer;
    ImageView player;
    TextView playerNav;
    TextView versionInfo;
    ViewPager pager;
    TextView footer;
    Toolbar toolbar;
    ImageView toolbarLogo;
    SwitcherView switcher;
    NavigationView navigation;
    DrawerLayout drawer;
    /**
     * Tab bar items in the order explore, world, player, search, user.
     */
    List<View> tabs;
    /**
     * Drawer entries in the same order as tabs.
     */
    List<View> navs;

    private ActivityMainBinding binding;
    private MainActivity_ViewBinding viewBinding;
    private TabsAdapter tabsAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewBinding = new MainActivity_ViewBinding(this);

        // The toolbar is the action bar so that the tab fragments' menus show in it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        versionInfo.setText(getString(R.string.nav_version_info, Constants.VERSION_NAME));

        switcher.setListener(new SwitcherView.Listener() {
            @Override
            public void switchClicked(int index) {
                EventBus.getDefault().post(new WorldSwitcherIndexChanged(index));
            }
        });

        tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        // Every tab keeps its own stack, so none is torn down when another is shown.
        pager.setOffscreenPageLimit(TabsAdapter.ITEM_COUNT - 1);
        pager.setAdapter(tabsAdapter);

        // The tabs are created by the pager's first layout; this runs after it.
        pager.post(new Runnable() {
            @Override
            public void run() {
                refreshTabs();
                if (savedInstanceState == null) {
                    handleIntent(getIntent());
                }
            }
        });

        startAds();
        // What the server lists as the user's downloads, for the profile's prior-downloads row.
        PriorDownloads.INSTANCE.refresh();
        if (savedInstanceState == null) {
            showStartPrompts();
        }
    }

    /**
     * The alert of a config that came while the splash showed (BaseActivity shows a later one's),
     * and the rate/feedback prompt once it is due.
     */
    private void showStartPrompts() {
        AppRuntimeConfig config = Config.INSTANCE.getConfig();
        if (config != null && config.Alert != null) {
            Alerts.INSTANCE.showConfigurationAlert(this, config.Alert);
        }
        Feedback.INSTANCE.checkAndPromptIfReady(this);
    }

    /**
     * A guest asked for a download that is for members only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventMembersOnly e) {
        Alerts.INSTANCE.showMemberDownloadOnly(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventFreeSpaceLow e) {
        Alerts.INSTANCE.showWarnDialog(this, "Storage Low", "Less than 25 MB is free for downloads.");
    }

// ------------------------------------------------------
// Ads
// ------------------------------------------------------
    /**
     * The ads start on this screen once the runtime config is in (it may have come while the
     * splash showed): consent first, then the networks, which post EventAdsInitialized.
     */
    private void startAds() {
        AppRuntimeConfig config = Config.INSTANCE.getConfig();
        if (config == null) return;
        if (!AdManager.INSTANCE.getConfigLoaded()) AdManager.INSTANCE.loadConfig(config);
        AdManager.INSTANCE.initialize(getApplicationContext(), this);
    }

    @Override
    @Subscribe
    public void onEvent(Config.EventRuntimeConfigLoaded e) {
        super.onEvent(e);
        startAds();
    }

    /**
     * The footer banner, once the ad networks are ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdManager.EventAdsInitialized e) {
        if (AdManager.INSTANCE.adsAreEnabled("footer_banner") && NimbusAds.INSTANCE.getEnabled()
                && getSupportFragmentManager().findFragmentByTag("footer_banner") == null) {
            NimbusBannerFragment banner = NimbusBannerFragment.Companion.newInstance(NimbusAds.AdType.BANNER, "footer_banner", (byte) 5, NimbusAds.INSTANCE.getRefreshIntervalFooter());
            getSupportFragmentManager().beginTransaction().replace(R.id.footer, banner, "footer_banner").commitAllowingStateLoss();
            banner.show();
        }
    }

    /**
     * The mixtape list's sliding banner moved into the list or went away: the footer banner shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdManager.EventShowBanner e) {
        onEvent(new AdManager.EventAdsInitialized());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdManager.EventShowInterstitial e) {
        NimbusAds.INSTANCE.showBlockingInterstitial("interstitial", this);
    }

    /**
     * Nimbus had no interstitial: the second network's, over the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdManager.EventShowFallbackInterstitial e) {
        if (!AdManager.INSTANCE.getAmazonEnabled()) return;
        AmazonInterstitialFragment interstitial = new AmazonInterstitialFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, interstitial, "fallback_interstitial").commitNowAllowingStateLoss();
        interstitial.load();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        // Login returns here: the profile's content, menu item and prior downloads follow the new user.
        TabRootFragment tab = tabsAdapter.getTabByPosition(TAB_PROFILE);
        if (tab != null) {
            tab.onSelected();
        }
        invalidateOptionsMenu();
        PriorDownloads.INSTANCE.refresh();
    }

    @Override
    protected void onDestroy() {
        viewBinding.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        // The tab's own stack is unwound first; only an empty stack leaves the app.
        TabRootFragment tab = tabsAdapter.getTabByPosition(pager.getCurrentItem());
        if (tab != null && tab.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Posted by the profile's log out / log in menu item: logs a user out, or opens the login for a
     * guest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogout e) {
        if (!Prefs.INSTANCE.isAuthenticated()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Prefs.INSTANCE.setAuthToken(null);
        User.clear();
        // The profile tab shows the guest state again.
        TabRootFragment tab = tabsAdapter.getTabByPosition(TAB_PROFILE);
        if (tab != null) {
            tab.onSelected();
        }
        invalidateOptionsMenu();
    }

    /**
     * Opens a mixtape asked for by action_open_main, or a shared playlist link, in the mixtapes tab.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // A shared playlist link (Sharing), read by the tab when it is selected.
            TabMixtapesFragment.requestedPlaylistURL = intent.getDataString();
            selectTab(TAB_MIXTAPES);
            return;
        }
        if (intent == null || !ACTION_OPEN_MAIN.equals(intent.getAction())) {
            return;
        }
        int mixtapeId = intent.getIntExtra(EXTRA_MIXTAPE_ID, 0);
        if (mixtapeId != 0) {
            // Read by the tab when it is selected.
            TabMixtapesFragment.requestedMixtape = mixtapeId;
            selectTab(TAB_MIXTAPES);
        }
    }

    /**
     * Shows a fragment in the current tab, on top of its stack.
     */
    public void loadTab(BaseFragment fragment) {
        TabRootFragment tab = tabsAdapter.getTabByPosition(pager.getCurrentItem());
        if (tab != null) {
            tab.loadTabContent(fragment);
        }
    }

    private void selectTab(int position) {
        drawer.closeDrawers();

        TabRootFragment current = tabsAdapter.getTabByPosition(pager.getCurrentItem());
        if (position == pager.getCurrentItem()) {
            if (current != null) {
                current.onReselected();
            }
        } else {
            if (current != null) {
                current.onUnselected();
            }
            pager.setCurrentItem(position, false);
        }

        TabRootFragment tab = tabsAdapter.getTabByPosition(position);
        if (tab != null) {
            tab.onSelected();
        }
        refreshTabs();
        // The new tab's menu (the search field) shows.
        invalidateOptionsMenu();
    }

    /**
     * Marks the current tab in the tab bar and the drawer, and shows its switcher in the toolbar
     * in place of the logo when it has one. Content opened over the tab's first shows its title
     * there instead.
     */
    private void refreshTabs() {
        int position = pager.getCurrentItem();
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == TAB_VIEW_INDEX[position];
            tabs.get(i).setSelected(selected);
            navs.get(i).setSelected(selected);
        }

        TabRootFragment tab = tabsAdapter.getTabByPosition(position);
        String title = tab != null && tab.isAdded() && tab.getChildFragmentManager().getBackStackEntryCount() > 0 ? tab.getTitle(this) : null;
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowTitleEnabled(title != null);
        String[] options = tab != null && tab.isAdded() && title == null ? tab.getSwitcherArray() : new String[]{};
        if (options.length > 0) {
            // setOptionsArray adds a new row, so the previous one is removed first.
            switcher.removeAllViews();
            switcher.setOptionsArray(options);
            switcher.setVisibility(View.VISIBLE);
            toolbarLogo.setVisibility(View.GONE);
        } else {
            switcher.setVisibility(View.GONE);
            toolbarLogo.setVisibility(title == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The current tab's content changed: the toolbar re-reads its title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabRootFragment.EventTabContentChanged e) {
        refreshTabs();
    }

// ------------------------------------------------------
// Tab bar and drawer
// ------------------------------------------------------
    void clickPlayer() {
        drawer.closeDrawers();
        startActivity(new Intent(this, NowPlayingActivity.class));
    }

    void clickLogo() {
        drawer.openDrawer(GravityCompat.START);
    }

    void clickExplore() {
        selectTab(TAB_MIXTAPES);
    }

    void clickWorld() {
        selectTab(TAB_WORLD);
    }

    void clickSearch() {
        selectTab(TAB_SEARCH);
    }

    void clickUser() {
        selectTab(TAB_PROFILE);
    }

    void clickContact() {
        drawer.closeDrawers();
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
        } catch (ActivityNotFoundException e) {
            // No mail app: nothing to open.
        }
    }

    void clickTerms() {
        drawer.closeDrawers();
        Utils.openBrowserURL(this, getString(R.string.terms_url));
    }

    void clickPrivacy() {
        drawer.closeDrawers();
        Utils.openBrowserURL(this, getString(R.string.privacy_url));
    }

// ------------------------------------------------------
// Download messages
// ------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventAllAlreadyDownload e) {
        Alerts.INSTANCE.showInfoDialog(this, "Already Downloaded", (e.getSingle() ? "This track is" : "These tracks are") + " already downloaded"
                + (e.getLocation() != null ? " to " + e.getLocation() : "") + ".");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventDownloadAlreadyQueued e) {
        Alerts.INSTANCE.toast(this, "Already downloading");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventDownloadUnavailable e) {
        Alerts.INSTANCE.showErrorDialog(this, "Download Unavailable", e.getInfo() != null && e.getInfo().error != null ? e.getInfo().error : "This download is not available.");
    }
}
