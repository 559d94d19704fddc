/*
 * Describes the app's REST API for Retrofit. Each method maps to one relative endpoint and returns
 * a Call that does nothing until the caller executes or enqueues it; the response body is then
 * converted into the named model type. Most authenticated endpoints send the token as an "auth"
 * query parameter, but push registration, circulation and comment posting send it as a form field,
 * so it must go where each method declares it. POST methods marked FormUrlEncoded send their Field
 * arguments as a url-encoded form body, and Retrofit rejects a Field parameter on a method without
 * that marker. Endpoints typed Call<Void> discard the body, so callers learn the outcome only from
 * the status code.
 */
package com.tellador.net;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.tellador.model.AppRuntimeConfig;
import com.tellador.model.AvailableResult;
import com.tellador.model.CommentsResponse;
import com.tellador.model.DJ;
import com.tellador.model.DeviceRegisterResult;
import com.tellador.model.DownloadInfo;
import com.tellador.model.ForgotPasswordResult;
import com.tellador.model.LoginResult;
import com.tellador.model.MixtapeResult;
import com.tellador.model.MixtapeStats;
import com.tellador.model.MixtapesResult;
import com.tellador.model.NewsFeed2;
import com.tellador.model.Newsfeed;
import com.tellador.model.PageCounts;
import com.tellador.model.Playlist;
import com.tellador.model.PlaylistsResponse;
import com.tellador.model.PodcastEpisodesResult;
import com.tellador.model.Podcastsfeed;
import com.tellador.model.PriorDownloadsResponse;
import com.tellador.model.RadioPlaylistsResponse;
import com.tellador.model.RelatedMixtapesResponse;
import com.tellador.model.SearchResult;
import com.tellador.model.SignupResult;
import com.tellador.model.LandazoSsoResult;
import com.tellador.model.TopArtist;
import com.tellador.model.TopTracksResponse;
import com.tellador.model.UserData;

import java.util.List;

/**
 * None of the relative paths here has a leading slash, so each one resolves beneath the path of
 * the Retrofit base URL instead of replacing it.
 */
public interface TellaDorInterface {

    // ---- Mixtapes ----

    @GET("mixtape/{type}")
    Call<MixtapesResult> getMixtapes(@Path("type") String type, @Query("page") int page);

    /**
     * This shares its path shape with getMixtapes: getMixtape(42) requests mixtape/42, while
     * getMixtapes("x", 2) requests mixtape/x?page=2. Only the segment value and the page query
     * tell the two requests apart on the server.
     */
    @GET("mixtape/{id}")
    Call<MixtapeResult> getMixtape(@Path("id") int id);

    @GET("feed")
    Call<NewsFeed2> getNewsFeed();

    @GET("suggestions/{id}")
    Call<RelatedMixtapesResponse> getRelatedMixtapes(@Path("id") int id);

    // ---- Search ----

    @GET("search")
    Call<SearchResult> search(@Query("query") String searchText, @Query("page") int page);

    // ---- Auth ----

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResult> login(@Field("username") String username,
                            @Field("password") String password,
                            @Field("withtracks") int withTracks);

    /**
     * Sends only the code_a form field, with no auth token and no withtracks flag, and decodes the
     * reply as a LandazoSsoResult rather than a LoginResult.
     */
    @FormUrlEncoded
    @POST("landazo/login")
    Call<LandazoSsoResult> OpenWebSsoLogin(@Field("code_a") String codeA);

    /**
     * withTracks goes out as a plain integer, as in login and getUserPlaylists, so callers pass
     * the numeric flag the server expects rather than a boolean.
     */
    @GET("user")
    Call<UserData> getUserInfo(@Query("auth") String auth, @Query("withtracks") int withTracks);

    /**
     * Every signup field is a String, including the three date-of-birth parts. A null argument
     * makes Retrofit leave that field out of the form instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("user/signup")
    Call<SignupResult> signup(@Field("country") String country,
                              @Field("dob_day") String dobDay,
                              @Field("dob_month") String dobMonth,
                              @Field("dob_year") String dobYear,
                              @Field("email") String email,
                              @Field("firstname") String firstname,
                              @Field("lastname") String lastname,
                              @Field("gender") String gender,
                              @Field("password") String password,
                              @Field("username") String username,
                              @Field("tos") String tos,
                              @Field("zip") String zip);

    @FormUrlEncoded
    @POST("user/forgotpassword")
    Call<ForgotPasswordResult> forgotPassword(@Field("email") String email);

    /**
     * The field argument becomes the last path segment and is URL-encoded. So
     * checkAvailable("username", "bob") requests user/username?search=bob, and a slash inside
     * field is encoded rather than adding a segment.
     */
    @GET("user/{field}")
    Call<AvailableResult> checkAvailable(@Path("field") String field,
                                         @Query("search") String search);

    // ---- Favorites ----

    @FormUrlEncoded
    @POST("favorites/add")
    Call<Void> addFavorite(@Query("auth") String auth, @Field("album_id") int id);

    /**
     * Mirrors addFavorite with the same album_id body field. Like the vote endpoints, it returns
     * no body.
     */
    @FormUrlEncoded
    @POST("favorites/remove")
    Call<Void> removeFavorite(@Query("auth") String auth, @Field("album_id") int id);

    // ---- Votes ----

    @FormUrlEncoded
    @POST("vote/up")
    Call<Void> voteUp(@Query("auth") String auth, @Field("id") int id);

    @FormUrlEncoded
    @POST("vote/down")
    Call<Void> voteDown(@Query("auth") String auth, @Field("id") int id);

    // ---- DJ ----

    @GET("dj/info")
    Call<DJ> getDjInfo(@Query("name") String name, @Query("page") int page);

    // ---- Push ----

    @FormUrlEncoded
    @POST("user/android_push")
    Call<Void> postPushRegistration(@Field("auth") String auth,
                                    @Field("device_id") String deviceId,
                                    @Field("device_description") String deviceDescription,
                                    @Field("device_token") String deviceToken);

    /**
     * The whole event batch travels as one form field, so the caller must serialize it to JSON
     * text before calling.
     */
    @FormUrlEncoded
    @POST("event/post")
    Call<Void> postEvents(@Query("auth") String auth, @Field("events") String eventsJson);

    /**
     * Takes auth as a form field next to type and device_id, not as the query parameter most other
     * endpoints use.
     */
    @FormUrlEncoded
    @POST("circulate")
    Call<Void> postCirculate(@Field("type") String type,
                             @Field("auth") String auth,
                             @Field("device_id") String deviceId);

    // ---- Comments ----

    @GET("comments/list")
    Call<CommentsResponse> getComments(@Query("id") int albumId,
                                       @Query("before") String before);

    /**
     * Puts the auth token in the form body. It returns a CommentsResponse, the same type
     * getComments decodes, rather than an empty body.
     */
    @FormUrlEncoded
    @POST("comments/add")
    Call<CommentsResponse> postComment(@Field("album_id") int albumId,
                                       @Field("comment_text") String commentText,
                                       @Field("auth") String auth);

    // ---- User Playlists ----

    @GET("playlist/list")
    Call<PlaylistsResponse> getUserPlaylists(@Query("auth") String auth,
                                             @Query("withtracks") int withTracks);

    @GET("playlist/{id}")
    Call<Playlist> getPlaylist(@Path("id") int id);

    /**
     * tracksJson is JSON text built by the caller. The created Playlist comes back in the body,
     * while the other playlist mutations return nothing.
     */
    @FormUrlEncoded
    @POST("playlist/create")
    Call<Playlist> playlistCreate(@Query("auth") String auth,
                                  @Field("tracks") String tracksJson);

    @FormUrlEncoded
    @POST("playlist/delete")
    Call<Void> playlistDelete(@Query("auth") String auth, @Field("id") int id);

    @FormUrlEncoded
    @POST("playlist/rename")
    Call<Void> playlistRename(@Query("auth") String auth,
                              @Field("id") int id,
                              @Field("name") String name);

    @FormUrlEncoded
    @POST("playlist/add")
    Call<Void> playlistAddTracks(@Query("auth") String auth,
                                 @Field("id") int id,
                                 @Field("tracks") String tracksJson);

    /**
     * Removes a single track by its integer id, unlike playlistAddTracks and
     * playlistReorderTracks, which take a JSON track list as text.
     */
    @FormUrlEncoded
    @POST("playlist/deletetrack")
    Call<Void> playlistDeleteTrack(@Query("auth") String auth,
                                   @Field("id") int id,
                                   @Field("track") int trackId);

    /**
     * The new ordering is sent as JSON text in the tracks field, keyed by the playlist id.
     */
    @FormUrlEncoded
    @POST("playlist/reorder")
    Call<Void> playlistReorderTracks(@Query("auth") String auth,
                                     @Field("id") int id,
                                     @Field("tracks") String tracksJson);

    // ---- User Downloads ----

    @GET("downloads")
    Call<PriorDownloadsResponse> getPriorDownloads(@Query("auth") String auth);

    @FormUrlEncoded
    @POST("downloads/add")
    Call<Void> addDownloads(@Query("auth") String auth, @Field("tracks") String tracksJson);

    @FormUrlEncoded
    @POST("downloads/delete")
    Call<Void> deleteDownloads(@Query("auth") String auth, @Field("tracks") String tracksJson);

    /**
     * Both the track id and the auth token are GET query parameters, so both appear in the request
     * URL.
     */
    @GET("download/track")
    Call<DownloadInfo> getDownloadInfo(@Query("id") int trackId,
                                       @Query("auth") String auth);

    // ---- News ----

    @GET("news")
    Call<Newsfeed> getNews();

    // ---- Podcasts ----

    @GET("podcasts")
    Call<Podcastsfeed> getPodcasts();

    /**
     * The limit=1000 query is fixed in the path literal and only the id is substituted, so no
     * argument lets a caller change the limit or request another page.
     */
    @GET("podcasts/{id}/episodes?limit=1000")
    Call<PodcastEpisodesResult> getPodcastEpisodes(@Path("id") int id);

    // ---- Radio Playlists ----

    @GET("radio/playlists")
    Call<RadioPlaylistsResponse> getRadioPlaylists();

    // ---- Favorites (Radio) ----

    @FormUrlEncoded
    @POST("radio/favorite")
    Call<Void> favorite(@Query("auth") String auth, @Field("track") int trackId);

    @FormUrlEncoded
    @POST("radio/unfavorite")
    Call<Void> unfavorite(@Query("auth") String auth, @Field("track") int trackId);

    // ---- Device Registration ----

    @FormUrlEncoded
    @POST("device/register")
    Call<DeviceRegisterResult> postDeviceRegister(@Field("device_name") String deviceName);

    // ---- Charts ----

    @GET("top_artists")
    Call<List<TopArtist>> getTopArtists();

    /**
     * Unlike getTopArtists, whose body is a bare JSON array decoded straight into a List, top
     * tracks arrive wrapped in a TopTracksResponse object.
     */
    @GET("top_tracks")
    Call<TopTracksResponse> getTopTracks();

    /**
     * Sends the auth token as a query parameter, so the counts returned are tied to the signed-in
     * user.
     */
    @GET("page_counts")
    Call<PageCounts> getPageCounts(@Query("auth") String auth);

    // ---- Mixtape Stats ----

    @GET("stats")
    Call<MixtapeStats> getMixtapeStats(@Query("id") int id);

    // ---- Playlist by URL ----

    @GET("playlist")
    Call<Playlist> getPlaylistByUrl(@Query("url") String url);

    // ---- App Configuration ----

    @GET("configuration/android")
    Call<AppRuntimeConfig> getConfiguration();

}
