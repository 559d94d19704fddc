/*
 * Shows the settings screen for choosing one of three ad groups by radio button. onCreate injects
 * dependencies, asks the ViewModel to load the settings, subscribes to its LiveData and wires the
 * back button. The ad-group stream checks the matching button, and two more streams show the
 * Google-ads and WebView-ads warnings. On back, whether by the system action or by the screen's
 * button, the three checked states are sent to the ViewModel before the screen closes.
 */
package landaZo.core.presentation.flow.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import settings.SettingsViewModel;

import landaZo.core.R;
import landaZo.core.LandaZoSdkManager;

import di.SettingsHandler;

import model.AdsGroup;
import model.ThemeMode;

import base.BaseActivity;

public final class SettingsActivity extends BaseActivity<SettingsViewModel> {
  public static final Companion Companion = new Companion();
  private final ThemeMode theme;
  private HashMap viewCache;

  @Override
  protected ThemeMode getThemeMode() {
    return this.theme;
  }

  /**
   * Static bridge that lets the anonymous ad-group observer reach the private selectAdsGroup.
   */
  public static final void setAdsGroup(SettingsActivity activity, AdsGroup group) {
    activity.selectAdsGroup(group);
  }

  private final void selectAdsGroup(AdsGroup group) {
    CompoundButton button;
    // Maps each group to one button; for example, WEB_VIEW_ADS checks groupB. Any value not listed
    // returns without touching a button.
    switch(group) {
      case GOOGLE_ADS:
        button = (RadioButton)this.findCachedView(R.id.groupA);
        break;
      case WEB_VIEW_ADS:
        button = (RadioButton)this.findCachedView(R.id.groupB);
        break;
      case PUBMATIC_ADS:
        button = (RadioButton)this.findCachedView(R.id.groupC);
        break;
      default:
        return;
    }

    button.setChecked(true);
  }

  @Override
  public void onBackPressed() {
    // Sends the three checked states in the order groupA, groupB, groupC before the superclass
    // handles back, so the selection is saved however the screen is left.
    this.getViewModel().onAdsGroupSelected(((RadioButton)this.findCachedView(R.id.groupA)).isChecked(), ((RadioButton)this.findCachedView(R.id.groupB)).isChecked(), ((RadioButton)this.findCachedView(R.id.groupC)).isChecked());
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SettingsHandler component = LandaZoSdkManager.Companion.getInstance().getComponent();
    if (component != null) {
      component.inject(this);
    }

    super.onCreate(savedInstanceState);
    // Loading starts before the observers are registered; LiveData hands its latest value to a new
    // observer, so a value set during loading still arrives.
    this.getViewModel().loadSettings();
    this.observeViewModel();
    this.setupBackButton();
  }

  private final void observeViewModel() {
    this.getViewModel().getAdsGroupLiveData().observe(this, new Observer() {
      @Override
      public final void onChanged(Object value) {
        AdsGroup group = (AdsGroup)value;
        SettingsActivity.setAdsGroup(SettingsActivity.this, group);
      }
    });
    this.getViewModel().getGoogleAdsWarningLiveData().observe(this, new Observer() {
      @Override
      public final void onChanged(Object value) {
        String warning = (String)value;
        TextView warningView = (TextView)SettingsActivity.this.findCachedView(R.id.landazo_core_google_ads_warning);
        // 0 is View.VISIBLE; any emission shows the Google-ads warning, and this observer never
        // hides it again.
        warningView.setVisibility(0);
        TextView warningTextView = (TextView)SettingsActivity.this.findCachedView(R.id.landazo_core_google_ads_warning);
        warningTextView.setText(warning);
      }
    });
    this.getViewModel().getWebViewAdsWarningVisibilityLiveData().observe(this, new Observer() {
      @Override
      public final void onChanged(Object value) {
        // The value goes straight to setVisibility, so the ViewModel must emit View visibility
        // constants.
        int visibility = (Integer)value;
        TextView warningView = (TextView)SettingsActivity.this.findCachedView(R.id.landazo_core_webview_ads_warning);
        warningView.setVisibility(visibility);
      }
    });
  }

  private final void setupBackButton() {
    View backButton = this.getBackButton();
    // When the base class offers no back button, no click handler is set and only the system back
    // action saves the selection.
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          SettingsActivity.this.onBackPressed();
        }
      });
    }

  }

  // Looks views up once and keeps them by id.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public SettingsActivity() {
    super(R.layout.landazo_core_activity_settings);
    // getThemeMode reports DEPEND_ON_BRAND_COLOUR for this screen.
    this.theme = ThemeMode.DEPEND_ON_BRAND_COLOUR;
  }

  @Override
  protected SettingsViewModel getViewModel() {
    ViewModel viewModel = (new ViewModelProvider(this, this.getViewModelFactory())).get(SettingsViewModel.class);
    return (SettingsViewModel)viewModel;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
