/*
 * Wraps Firebase Analytics behind one static method per app event; each method builds an Event
 * with a fixed name and parameters and logs it. init must run before any of them, because
 * Event.send uses the static instance that init stores. Item ids go under item_id as strings, and
 * error details go under item_category and value. VAST media failures also carry the playback
 * error code, its name and the class name of the cause.
 */
package com.tellador.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.exoplayer2.PlaybackException;

public class Analytics {
  /**
   * Set only by init and null until then.
   */
  private static FirebaseAnalytics mFirebaseAnalytics;

  public static void audioAdError() {
    new Event("audio_ad_error").send();
  }

  public static void audioAdPlay() {
    new Event("audio_ad_play").send();
  }

  public static void audioAdRequest() {
    new Event("audio_ad_request").send();
  }

  public static void guestLogin() {
    // Both login methods share the event name "login" and differ only in the method parameter.
    new Event("login").setMethod("guest").send();
  }

  public static void init(Context applicationContext) {
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
  }

  public static void memberLogin() {
    new Event("login").setMethod("member").send();
  }

  public static void mixtapeDownload(int itemId) {
    new Event("mixtape_download").setItemId(itemId).send();
  }

  public static void mixtapeView(int itemId) {
    new Event("mixtape_view").setItemId(itemId).send();
  }

  public static void pbsNoBid() {
    new Event("pbs_no_bid").send();
  }

  public static void playMixtape(int mixtapeId) {
    new Event("play_mixtape").setItemId(mixtapeId).send();
  }

  public static void trackDownload(int trackId) {
    new Event("track_download").setItemId(trackId).send();
  }

  public static void trackDownloadError(int trackId, int errorCode) {
    // Shares its event name with trackDownloadHttpError and is told apart by item_category; for
    // example, HTTP 404 on track 7 gives item_id "7", item_category "HTTP" and value "404".
    new Event("track_download_error")
      .setItemId(trackId)
      .setCategory("ERROR")
      .setValue(String.valueOf(errorCode))
      .send();
  }

  public static void trackDownloadHttpError(int trackId, int httpCode) {
    new Event("track_download_error")
      .setItemId(trackId)
      .setCategory("HTTP")
      .setValue(String.valueOf(httpCode))
      .send();
  }

  public static void trackDownloadSuccess(int trackId) {
    new Event("track_download_success").setItemId(trackId).send();
  }

  public static void trackPlay(int trackId) {
    new Event("track_play").setItemId(trackId).send();
  }

  public static void trackPlayError(int trackId, int errorCode) {
    // Unlike the download errors, this event carries no category.
    new Event("track_play_error")
      .setItemId(trackId)
      .setValue(String.valueOf(errorCode))
      .send();
  }

  public static void trackPlaySuccess(int trackId) {
    new Event("track_play_success")
      .setItemId(trackId)
      .send();
  }

  public static void vastMediaFailure(PlaybackException vastError) {
    // setValue stores the message even when it is null, whereas addParam skips null values.
    Event event = new Event("vast_media_failure")
      .setValue(vastError.getMessage())
      .addParam("error_code", vastError.errorCode)
      .addParam("error_code_name", vastError.getErrorCodeName());

    if (vastError.getCause() != null) {
      // Only the simple class name of the cause is sent, not its message.
      event.addParam("error_cause", vastError.getCause().getClass().getSimpleName());
    }

    event.send();
  }

  public static void vastNoFill() {
    new Event("vast_no_fill").send();
  }

  public static void vastNoSupportedMedia() {
    new Event("vast_no_supported_media").send();
  }

  public static void vastParseError() {
    new Event("vast_parse_error").send();
  }

  /**
   * Builder around a Bundle: each setter writes one key and returns this for chaining, and a later
   * write to the same key overwrites the earlier one.
   */
  private static class Event {
    private String action;
    private Bundle bundle;

    Event(String action) {
      this.action = action;
      this.bundle = new Bundle();
    }

    /**
     * Null values are dropped; each boxed type goes to its matching Bundle setter, and a Float is
     * widened, so 1.5f is stored as the double 1.5. Any other object is stored as its toString
     * text.
     */
    public Event addParam(String name, Object value) {
      if (value == null) return this;

      if (value instanceof String) {
        this.bundle.putString(name, (String) value);
      } else if (value instanceof Integer) {
        this.bundle.putInt(name, (Integer) value);
      } else if (value instanceof Long) {
        this.bundle.putLong(name, (Long) value);
      } else if (value instanceof Boolean) {
        this.bundle.putBoolean(name, (Boolean) value);
      } else if (value instanceof Double) {
        this.bundle.putDouble(name, (Double) value);
      } else if (value instanceof Float) {
        this.bundle.putDouble(name, (Float) value);
      } else {
        this.bundle.putString(name, value.toString());
      }


      return this;
    }
    
    public void send() {
      // Throws NullPointerException if init has not run.
      mFirebaseAnalytics.logEvent(action, bundle);
    }

    public Event setCategory(String category) {
      bundle.putString("item_category", category);
      return this;
    }

    public Event setItemId(int itemId) {
      // Stored as a string rather than an int, so 42 is sent as "42".
      bundle.putString("item_id", String.valueOf(itemId));
      return this;
    }

    public Event setMethod(String method) {
      bundle.putString("method", method);
      return this;
    }

    public Event setValue(String value) {
      bundle.putString("value", value);
      return this;
    }
  }
}
