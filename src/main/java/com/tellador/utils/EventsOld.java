/*
 * Reports playback, download and ad events through TellaDorApi's postEvents call. Each public
 * method builds one or more EventRequest records with createEvent. postEvents then serialises the
 * whole list with Gson into one JSON array and sends it with the stored auth token in a single
 * asynchronous call. Album and track ids of 0 are left out of a record, and every event is stamped
 * with a fresh random UUID and the current date string. Mixtape and multi-track download starts
 * batch one record per track into the same request.
 */
package com.tellador.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.tellador.Prefs;
import com.tellador.model.EventRequest;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EventsOld {

  /**
   * These constants are the event names written into each record's Event field.
   */
  private static final String EVENT_AD_CLICKED = "ad_click";

  private static final String EVENT_AD_IMPRESSION = "ad_impression";

  private static final String EVENT_AUDIO_AD_ERROR = "audio_ad_error";
  private static final String EVENT_AUDIO_AD_PLAY = "audio_ad_play";
  private static final String EVENT_AUDIO_AD_REQUEST = "audio_ad_request";
  private static final String EVENT_MIXTAPE_DOWNLOAD_START = "mixtape_download_initiated";
  private static final String EVENT_MIXTAPE_DOWNLOAD_SUCCESS = "mixtape_download_success";
  private static final String EVENT_MIXTAPE_VIEW = "mixtape_view";

  private static final String EVENT_PREROLL_ATTEMPT = "preroll_attempt";

  private static final String EVENT_TRACK_DOWNLOAD_FAIL = "track_download_failure";
  private static final String EVENT_TRACK_DOWNLOAD_START = "track_download_initiated";
  private static final String EVENT_TRACK_DOWNLOAD_SUCCESS = "track_download_success";
  private static final String EVENT_TRACK_PLAY_COMPLETED = "track_completion";
  private static final String EVENT_TRACK_PLAY_START = "track_play";

  /**
   * A single Gson instance shared by every post.
   */
  private static Gson gson = new Gson();

  private static final String TAG = EventsOld.class.getName();

  /**
   * A value of 0 means the id is absent, and percentage may be null. For example, albumID 12 with
   * trackID 0 sets AlbumID to "12" and leaves TrackID unset.
   */
  private static EventRequest createEvent(String action, int albumID, int trackID, Float percentage) {
    EventRequest event = new EventRequest();
    // A new UUID per record keeps otherwise identical events distinct.
    event.EventID = UUID.randomUUID().toString();
    event.Event = action;

    if (albumID != 0) {
      event.AlbumID = String.valueOf(albumID);
    }

    if (trackID != 0) {
      event.TrackID = String.valueOf(trackID);
    }

    event.Percentage = percentage;
    event.Time = Utils.getDateString();

    return event;
  }

  /**
   * Builds a one-record list the same way postSingleEvent does.
   */
  private static void postAdEvent(String action, int albumID, int trackID, Float percentage) {
    Log.i(TAG, "Post " + action);

    ArrayList<EventRequest> events = new ArrayList<>();
    events.add(createEvent(action, albumID, trackID, percentage));

    postEvents(events);
  }

  public static void postAudioAdError() {
    postSingleEvent(EVENT_AUDIO_AD_ERROR, 0, 0, null);
  }

  public static void postAudioAdPlay() {
    postSingleEvent(EVENT_AUDIO_AD_PLAY, 0, 0, null);
  }

  public static void postAudioAdRequest() {
    postSingleEvent(EVENT_AUDIO_AD_REQUEST, 0, 0, null);
  }

  private static void postEvents(List<EventRequest> events) {
    // The body is always a JSON array, even for a single event.
    String body = gson.toJson(events);

    // The token is read on every post, so a changed token applies from the next call.
    String authToken = Prefs.INSTANCE.getAuthToken();
    TellaDorApi.api().postEvents(authToken, body).enqueue(new BaseCallback<Void>() {
      @Override
      protected void handleResponse(Void result) {
        // Only the success path is handled here, and it just logs how many records were sent.
        Log.i(TAG, events.size() + " events posted");
      }
    });
  }

  public static void postMixtapeDownloadStart(int mixtapeID, List<Track> tracks) {
    // tracks must be non-null, since its size is read before the loop.
    Log.i(TAG, "Post mixtape download with " + tracks.size() + " tracks");
    ArrayList<EventRequest> events = new ArrayList<>();
    // Example: mixtape 9 with tracks 3 and 4 gives three records in one request: the mixtape start
    // for album 9, then track starts for (9, 3) and (9, 4).
    events.add(createEvent(EVENT_MIXTAPE_DOWNLOAD_START, mixtapeID, 0, null));

    for (Track track : tracks) {
      events.add(createEvent(EVENT_TRACK_DOWNLOAD_START, mixtapeID, track.ID, null));
    }

    postEvents(events);
  }

  public static void postMixtapeDownloadSuccess(int mixtapeID) {
    postMixtapeEvent(EVENT_MIXTAPE_DOWNLOAD_SUCCESS, mixtapeID);
  }

  private static void postMixtapeEvent(String action, int mixtapeID) {
    postSingleEvent(action, mixtapeID, 0, null);
  }

  public static void postMixtapeView(int mixtapeID) {
    postMixtapeEvent(EVENT_MIXTAPE_VIEW, mixtapeID);
  }

  public static void postMultiTrackDownloadStart(List<Track> tracks) {
    Log.i(TAG, "Post mixed download with " + tracks.size() + " tracks");
    ArrayList<EventRequest> events = new ArrayList<>();

    for (Track track : tracks) {
      // Each record takes its album from the track's own MixtapeID, so tracks from different
      // mixtapes can share one request.
      events.add(createEvent(EVENT_TRACK_DOWNLOAD_START, track.MixtapeID, track.ID, null));
    }

    postEvents(events);
  }

  public static void postPrerollAttempt(int mixtapeID) {
    postMixtapeEvent(EVENT_PREROLL_ATTEMPT, mixtapeID);
  }

  private static void postSingleEvent(String action, int albumID, int trackID, Float percentage) {
    Log.i(TAG, "Post " + action);

    ArrayList<EventRequest> events = new ArrayList<>();
    events.add(createEvent(action, albumID, trackID, percentage));

    postEvents(events);
  }

  public static void postTrackDownloadFail(Track track) {
    postTrackEvent(EVENT_TRACK_DOWNLOAD_FAIL, track);
  }

  public static void postTrackDownloadStart(Track track) {
    postTrackEvent(EVENT_TRACK_DOWNLOAD_START, track);
  }

  public static void postTrackDownloadSuccess(Track track) {
    postTrackEvent(EVENT_TRACK_DOWNLOAD_SUCCESS, track);
  }

  private static void postTrackEvent(String action, Track track) {
    // Track events send only the track id; the album is passed as 0 and so left out.
    postSingleEvent(action, 0, track.ID, null);
  }

  public static void postTrackPlayCompleted(Track track, float percentage) {
    // The float is boxed into the record's percentage, the only caller here that supplies one.
    postSingleEvent(EVENT_TRACK_PLAY_COMPLETED, 0, track.ID, percentage);
  }

  public static void postTrackPlayStart(Track track) {
    postTrackEvent(EVENT_TRACK_PLAY_START, track);
  }
}
