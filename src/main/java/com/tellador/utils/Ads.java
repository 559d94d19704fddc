/*
 * Keeps process-wide static ad settings and counters that decide when to ask for an interstitial.
 * Each check method bumps its own counter and, once the counter reaches its frequency, resets it
 * to zero and posts a show event on the default EventBus, but only while ads are enabled and the
 * user is not premium. The download checks also record a preroll attempt through Events.
 * loadConfig overwrites the frequencies and the enabled flag from the runtime config, and
 * getKeywords turns the stored age and gender into a targeting string.
 */
package com.tellador.utils;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.tellador.model.AppRuntimeConfig;

public class Ads {
  private static final String TAG = Ads.class.getName();

  /**
   * Stays false until loadConfig finds an Ads section with units.
   */
  private static boolean ADS_ENABLED = false;

  /**
   * A counter triggers on the call that brings it to its frequency. With a frequency of 5, calls 1
   * to 4 only count, and call 5 resets the counter and triggers; any frequency of 1 or less
   * triggers on every call.
   */
  private static int MIXTAPE_DOWNLOAD_FREQUENCY = 1;
  private static int MIXTAPE_DOWNLOAD_ITERATION = 0;

  private static int TRACK_DOWNLOAD_FREQUENCY = 5;
  private static int TRACK_DOWNLOAD_ITERATION = 0;

  private static int SCREEN_VIEW_FREQUENCY = 25;
  private static int SCREEN_VIEW_ITERATION = 0;

  private static int userAge = 0;
  private static String userGender = null;

  private static boolean PREMIUM = false;

  public static Boolean areAdsEnabled() {
    return ADS_ENABLED && !PREMIUM;
  }

  public static void checkShowInterstitialForMixtapeDownload(int mixtapeID) {
    // The counter advances even while ads are disabled, so the cycle keeps running without posting
    // anything.
    MIXTAPE_DOWNLOAD_ITERATION++;

    Log.i("LMT", "MIXTAPE_DOWNLOAD_ITERATION: " + MIXTAPE_DOWNLOAD_ITERATION);

    if (MIXTAPE_DOWNLOAD_ITERATION >= MIXTAPE_DOWNLOAD_FREQUENCY) {
      Log.i("LMT", "MIXTAPE_DOWNLOAD_ITERATION > " + MIXTAPE_DOWNLOAD_FREQUENCY);

      MIXTAPE_DOWNLOAD_ITERATION = 0;
      // The preroll attempt is recorded whether or not ads are enabled; only the interstitial post
      // is gated.
      Events.INSTANCE.postPrerollAttempt(mixtapeID);
      showInterstitialForDownloads();
    }
  }

  /**
   * Screen views trigger the interstitial only, with no preroll record.
   */
  public static void checkShowInterstitialForScreenView() {
    SCREEN_VIEW_ITERATION++;

    Log.i("LMT", "SCREEN_VIEW_ITERATION: " + SCREEN_VIEW_ITERATION);

    if (SCREEN_VIEW_ITERATION >= SCREEN_VIEW_FREQUENCY) {
      Log.i("LMT", "SCREEN_VIEW_ITERATION > " + SCREEN_VIEW_FREQUENCY);
      SCREEN_VIEW_ITERATION = 0;
      showInterstitialForScreenView();
    }
  }

  public static void checkShowInterstitialForTrackDownload(int mixtapeID, int trackID) {
    TRACK_DOWNLOAD_ITERATION++;

    Log.i("LMT", "TRACK_DOWNLOAD_ITERATION: " + TRACK_DOWNLOAD_ITERATION);

    if (TRACK_DOWNLOAD_ITERATION >= TRACK_DOWNLOAD_FREQUENCY) {
      Log.i("LMT", "TRACK_DOWNLOAD_ITERATION > " + TRACK_DOWNLOAD_FREQUENCY);

      TRACK_DOWNLOAD_ITERATION = 0;
      Events.INSTANCE.postPrerollAttempt(mixtapeID);
      showInterstitialForDownloads();
    }
  }

  public static String getKeywords() {
    StringBuilder sb = new StringBuilder();

    // Example: age 25 and gender F give "m_age:25,m_gender:F"; the comma is added only when the
    // age part is present, and with neither value the result is empty.
    if (Ads.userAge > 0) {
      sb.append("m_age:" + Ads.userAge);
    }

    if (Ads.userGender != null && Ads.userGender.length() > 0) {
      if (sb.length() > 0) sb.append(",");
      sb.append("m_gender:" + Ads.userGender);
    }

    return sb.toString();
  }

  public static void loadConfig(AppRuntimeConfig config) {
    // config and its Preroll section must be non-null; a missing Interstitial or Ads section
    // leaves the current values in place.
    Ads.MIXTAPE_DOWNLOAD_FREQUENCY = config.Preroll.MixtapeFrequency;
    Ads.TRACK_DOWNLOAD_FREQUENCY = config.Preroll.TrackFrequency;
    if (config.Interstitial != null) Ads.SCREEN_VIEW_FREQUENCY = config.Interstitial.MinScreens;

    if (config.Ads != null) {
      // Enabled is taken only when a units list is present; otherwise the flag keeps its previous
      // value.
      if (config.Ads.units != null) {
        ADS_ENABLED = config.Ads.Enabled;
      }
    }
  }

  public static void setPremium(Boolean premium) {
    // Unboxed on assignment, so a null argument throws.
    Ads.PREMIUM = premium;
  }

  public static void setUserAge(int userAge) {
    Ads.userAge = userAge;
  }

  public static void setUserGender(String userGender) {
    // Uppercasing first lets "m" and "f" match; any other value keeps the previously stored
    // gender, and a null argument throws.
    userGender = userGender.toUpperCase();
    if ("M".equals(userGender) || "F".equals(userGender)) {
      Ads.userGender = userGender;
    }
  }

  private static void showInterstitialForDownloads() {
    if (areAdsEnabled()) {
      EventBus.getDefault().post(new EventShowInterstitialForDownload());
    }
  }

  private static void showInterstitialForScreenView() {
    if (areAdsEnabled()) {
      EventBus.getDefault().post(new EventShowInterstitialForScreenView());
    }
  }

  /**
   * Marker events with no data; subscribers match on the class alone.
   */
  public static class EventHideBanner {
  }

  public static class EventShowBanner {
  }

  public static class EventShowInterstitialForDownload {
  }

  public static class EventShowInterstitialForScreenView {
  }
}
