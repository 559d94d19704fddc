/*
 * Holds typed references to the views of the activity_main layout, whose root must be a
 * DrawerLayout. inflate builds the view tree without attaching it, optionally adds it to a parent,
 * then hands it to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all are found. The first missing id ends the lookups and raises a
 * NullPointerException that names that id. The nested view_drawer layout gets its own
 * ViewDrawerBinding.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.tellador.R;
import com.tellador.ui.widgets.NonSwipeViewPager;
import com.tellador.ui.widgets.SwitcherView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final SwitcherView mainSwitcher;

  @NonNull
  public final NonSwipeViewPager pager;

  @NonNull
  public final ImageView tabExplore;

  @NonNull
  public final ImageView tabPlayer;

  @NonNull
  public final ImageView tabSearch;

  @NonNull
  public final ImageView tabUser;

  @NonNull
  public final ImageView tabWorld;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final ViewDrawerBinding viewDrawer;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * built instance is null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout ad,
      @NonNull AppBarLayout appbar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerNavigation, @NonNull LinearLayout footer,
      @NonNull SwitcherView mainSwitcher, @NonNull NonSwipeViewPager pager,
      @NonNull ImageView tabExplore, @NonNull ImageView tabPlayer, @NonNull ImageView tabSearch,
      @NonNull ImageView tabUser, @NonNull ImageView tabWorld, @NonNull LinearLayout tabs,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo,
      @NonNull ViewDrawerBinding viewDrawer) {
    this.rootView = rootView;
    this.ad = ad;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.drawerNavigation = drawerNavigation;
    this.footer = footer;
    this.mainSwitcher = mainSwitcher;
    this.pager = pager;
    this.tabExplore = tabExplore;
    this.tabPlayer = tabPlayer;
    this.tabSearch = tabSearch;
    this.tabUser = tabUser;
    this.tabWorld = tabWorld;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.viewDrawer = viewDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // the caller must size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the parent only supplies LayoutParams; attaching is done
    // by the addView step below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it is the id of the missing view.
    int id;
    // Each break jumps past the return to the throw at the end; only the path where every view is
    // found returns from inside the block.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child, so it is taken by a cast rather than a lookup;
      // findChildViewById searches only below the root. A root of another class throws
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_navigation;
      NavigationView drawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigation == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.main_switcher;
      SwitcherView mainSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitcher == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_explore;
      ImageView tabExplore = ViewBindings.findChildViewById(rootView, id);
      if (tabExplore == null) {
        break missingId;
      }

      id = R.id.tab_player;
      ImageView tabPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayer == null) {
        break missingId;
      }

      id = R.id.tab_search;
      ImageView tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tab_user;
      ImageView tabUser = ViewBindings.findChildViewById(rootView, id);
      if (tabUser == null) {
        break missingId;
      }

      id = R.id.tab_world;
      ImageView tabWorld = ViewBindings.findChildViewById(rootView, id);
      if (tabWorld == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.view_drawer;
      View viewDrawer = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawer == null) {
        break missingId;
      }
      // The included drawer layout is validated by its own bind, which can throw for its own
      // missing views.
      ViewDrawerBinding binding_viewDrawer = ViewDrawerBinding.bind(viewDrawer);

      // rootView and drawerLayout refer to the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, ad, appbar, drawerLayout,
          drawerNavigation, footer, mainSwitcher, pager, tabExplore, tabPlayer, tabSearch, tabUser,
          tabWorld, tabs, toolbar, toolbarLogo, binding_viewDrawer);
    }
    // getResourceName returns the full package:type/entry form, for example a missing footer gives
    // a name ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
