/*
 * Turns each HTTP exchange into a Req holding the path segments, the query, the URL-encoded form
 * fields and the raw body, then dispatches it by the first path segment. The branches cover the
 * media tone, generated PNGs, the image upload handler, the ad endpoints, the sdk/ JSON API,
 * short-link redirects, and the main API. The main API and the sdk/ API choose a Store call by
 * method and path, and a null result is sent as an empty JSON object. A Store.ApiError sets the
 * reply status, and signup errors add error and errors fields; any other runtime exception gives a
 * 500. Every exchange is closed in the finally block, and it is logged when verbose is set.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's API server, not the real service: maps each request of the app's REST
 * interface (com.tellador.net.TellaDorInterface) onto the Store, and serves the generated media.
 * Errors answer with the API's error shape, {"status", "detail", "message"}, which the app's
 * BaseCallback reads.
 */
public class Router implements HttpHandler {
    private final Store store;
    private final byte[] tone;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    boolean verbose;

    public Router(Store store, byte[] tone) {
        this.store = store;
        this.tone = tone;
    }

    /** One request: its form fields, query parameters and headers. */
    private static class Req {
        final String method;
        final String[] seg;
        final Map<String, String> query, form = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            seg = path.split("/");
            query = parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
        }

        /** A form field, else a query parameter. */
        String p(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        int i(String name) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, "Bad or missing " + name);
            }
        }

        int i(String name, int fallback) {
            return p(name) == null ? fallback : i(name);
        }

        /** The auth token: the "auth" parameter where the call sends one, else the header. */
        String auth() {
            String auth = p("auth");
            return auth != null ? auth : header();
        }

        String header() {
            return ex.getRequestHeaders().getFirst("X-Auth-Token");
        }

        int seg(int index) {
            try {
                return Integer.parseInt(seg[index]);
            } catch (RuntimeException e) {
                throw new Store.ApiError(404, "Not found");
            }
        }

        private static Map<String, String> parse(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return out;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            Req r = new Req(ex);
            String head = r.seg[0];
            if (head.equals("media") && !r.method.equals("POST")) {
                status = media(ex);
            } else if (head.equals("img") && r.method.equals("GET")) {
                send(ex, 200, "image/png", StandInServer.png(ex.getRequestURI().getPath().hashCode(), 64, 64));
            } else if (head.equals("image") && r.method.equals("GET")) {
                status = ImageUploadHandler.serve(ex, r.seg);
            } else if (head.equals("upload")) {
                status = ImageUploadHandler.handle(ex, r.method, r.seg, r.body);
            } else if (head.equals("ads")) {
                status = ads(r);
            } else if (head.equals("sdk") && r.seg.length == 3 && r.seg[1].equals("social-connect")) {
                // A network's sign-in page: the session's user signs in (refuse=1: the user cancels) and goes back to the app.
                boolean refused = r.p("refuse") != null;
                if (!refused) store.socialConnect(r.p("token"), r.p("spot_id"), r.seg[2]);
                ex.getResponseHeaders().set("Location", r.p(refused ? "cancel_url" : "callback_url"));
                send(ex, status = 302, "text/plain", new byte[0]);
            } else if (head.equals("sdk")) {
                Object body = sdk(r);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body == null ? Map.of() : body).getBytes(StandardCharsets.UTF_8));
            } else if (head.equals("r") && r.seg.length == 2) {
                ex.getResponseHeaders().set("Location", store.shortLink(r.seg[1]));
                send(ex, status = 301, "text/plain", new byte[0]);
            } else {
                Object body = route(r);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body == null ? Map.of() : body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Store.ApiError e) {
            status = e.status;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", String.valueOf(e.status));
            body.put("detail", e.getMessage());
            body.put("message", e.getMessage());
            if (e instanceof Store.SignupError) {
                body.put("error", e.getMessage());
                body.put("errors", ((Store.SignupError) e).errors);
            }
            send(ex, e.status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            String msg = "{\"status\":\"500\",\"detail\":\"Server error\",\"message\":\"" + e + "\"}";
            send(ex, 500, "application/json; charset=utf-8", msg.replace("\\", "/").getBytes(StandardCharsets.UTF_8));
        } finally {
            if (verbose) System.out.println(status + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.close();
        }
    }

    /** The API: every call of TellaDorInterface, by method and path. */
    private Object route(Req r) {
        String path = String.join("/", r.seg);
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        String[] s = r.seg;
        if (get) {
            switch (path) {
                case "feed": return store.feed();
                case "search": return store.search(r.p("query"), r.i("page", 0));
                case "user": return store.userInfo(r.auth(), r.i("withtracks", 0));
                case "dj/info": return store.dj(r.p("name"), r.i("page", 0));
                case "comments/list": return store.comments(r.i("id"), r.p("before"));
                case "playlist/list": return store.playlists(r.auth(), r.i("withtracks", 0));
                case "playlist": return store.playlistByUrl(r.p("url"));
                case "downloads": return store.priorDownloads(r.auth());
                case "download/track": return store.downloadInfo(r.i("id"), r.auth());
                case "news": return store.news();
                case "podcasts": return store.podcasts();
                case "radio/playlists": return store.radioPlaylists();
                case "top_artists": return store.topArtists();
                case "top_tracks": return store.topTracks();
                case "page_counts": return store.pageCounts();
                case "stats": return store.stats(r.i("id"));
                case "configuration/android": return store.configuration();
                default:
            }
            if (s.length == 2 && s[0].equals("mixtape")) {
                // The same path shape serves a list by scope and one mixtape by id.
                return s[1].matches("\\d+") ? store.mixtape(r.seg(1)) : store.mixtapes(s[1], r.i("page", 0));
            }
            if (s.length == 2 && s[0].equals("suggestions")) return store.related(r.seg(1));
            if (s.length == 2 && s[0].equals("user")) return store.checkAvailable(s[1], r.p("search"));
            if (s.length == 2 && s[0].equals("playlist")) return store.playlist(r.seg(1));
            if (s.length == 3 && s[0].equals("podcasts") && s[2].equals("episodes")) {
                return store.podcastEpisodes(r.seg(1), r.i("limit", 1000));
            }
        } else if (post) {
            switch (path) {
                case "user/login": return store.login(r.p("username"), r.p("password"), r.i("withtracks", 0));
                case "landazo/login": return store.ssoLogin(r.header(), r.p("code_a"));
                case "user/signup": return store.signup(r.form);
                case "user/forgotpassword": return store.forgotPassword(r.p("email"));
                case "favorites/add": store.favorite(r.auth(), r.i("album_id"), true); return null;
                case "favorites/remove": store.favorite(r.auth(), r.i("album_id"), false); return null;
                case "vote/up": store.vote(r.auth(), r.i("id"), 1); return null;
                case "vote/down": store.vote(r.auth(), r.i("id"), -1); return null;
                case "user/android_push":
                    store.pushRegister(r.auth(), r.p("device_id"), r.p("device_description"), r.p("device_token"));
                    return null;
                case "event/post": store.postEvents(r.auth(), r.p("events")); return null;
                case "circulate": store.circulate(r.p("type"), r.auth(), r.p("device_id")); return null;
                case "comments/add": return store.addComment(r.i("album_id"), r.p("comment_text"), r.auth());
                case "playlist/create": return store.playlistCreate(r.auth(), r.p("tracks"));
                case "playlist/delete": store.playlistDelete(r.auth(), r.i("id")); return null;
                case "playlist/rename": store.playlistRename(r.auth(), r.i("id"), r.p("name")); return null;
                case "playlist/add": store.playlistAdd(r.auth(), r.i("id"), r.p("tracks")); return null;
                case "playlist/deletetrack": store.playlistDeleteTrack(r.auth(), r.i("id"), r.i("track")); return null;
                case "playlist/reorder": store.playlistReorder(r.auth(), r.i("id"), r.p("tracks")); return null;
                case "downloads/add": store.downloads(r.auth(), r.p("tracks"), true); return null;
                case "downloads/delete": store.downloads(r.auth(), r.p("tracks"), false); return null;
                case "radio/favorite": store.radioFavorite(r.auth(), r.i("track"), true); return null;
                case "radio/unfavorite": store.radioFavorite(r.auth(), r.i("track"), false); return null;
                case "device/register": return store.deviceRegister(r.p("device_name"));
                case "log/pbs/auction": store.pbsLog("auction", r.form); return null;
                case "log/pbs/tracker": store.pbsLog("tracker", r.form); return null;
                default:
            }
        }
        throw new Store.ApiError(404, "No such endpoint: " + r.method + " /" + path);
    }

    /**
     * The comments SDK's API, under sdk/ (the SDK's base URL setting points at {server}/sdk/).
     * The session token travels in the Authorization header ("Bearer <token>" or the bare token),
     * the spot in x-spot-id and the conversation (post) a call is about in x-post-id, as the SDK's
     * Retrofit services (app.network.services) send them; bodies are JSON with the SDK's model
     * names.
     *
     *   GET  config/{spot}?locale=          ConfigRemote
     *   POST authorize                      guest session: {token, user}
     *   GET  user                           UserRemote          POST logout
     *   POST sso/start   StartSSORequest    StartSSORemote (code_a; the host backend trades it for code_b)
     *   POST sso/complete CompleteSSORequest CompleteSSORemote (new token, registered user)
     *   GET  social-connect/{network}?spot_id=&token=&callback_url=&cancel_url=  a network's sign-in page
     *                               (the session's user signs in; redirects to callback_url, to cancel_url with refuse=1)
     *   POST user/mute   MuteUserRequest
     *   POST conversation/read      ReadConversationRequest -> ReadConversationResponse
     *   POST conversation/realtime  RealtimeRequest -> RealtimeResponse (next_fetch)
     *   POST conversation/typing    TypingCommentRequest
     *   POST conversation/rate      RateRequest -> StarRatingSummaryRemote
     *   GET  conversation/tabs      ConversationFiltersTabMetadataResponse
     *   POST conversation/async     AsyncRequest (recorded)
     *   POST conversation/counters  ConversationCountersRequest -> {counts}
     *   POST comment/create|edit    Create/EditCommentRequest -> CreateUpdateCommentResponse
     *   POST comment/delete|report|share|status  ActionCommentRequest / GetCommentRequest ->
     *                               Delete/ReportCommentResponse, ShareLinkResponse, {status}
     *   POST comment/related        GetCommentRequest -> ReadConversationResponse (the message's thread)
     *   POST comment/rank           RankCommentRequest -> RankCommentResponse
     *   POST comment/after-click    AfterClickRequest -> AfterClickResponse
     *   POST comment/cloudinary-sign {query} -> {signature} (what the upload route checks)
     *   GET  comment/appeal         AppealOptionsResponse; POST (AppealRequest) files one
     *   GET  comment/appeal/details?message_id=  AppealDetailsResponse
     *   GET  notifications?offset=&count=         {notifications, has_next, offset}
     *   GET  notifications/unread                 TotalUnreadNotificationsResponse
     *   POST notifications/read  MarkAsReadRequest -> TotalUnreadNotificationsResponse
     *   POST analytics              AnalyticsRequest (recorded with the events)
     */
    private Object sdk(Req r) {
        String[] s = r.seg;
        String path = String.join("/", Arrays.copyOfRange(s, 1, s.length));
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? null : auth.replaceFirst("^(?i)bearer\\s+", "").trim();
        JsonObject body = new JsonObject();
        if (r.body.length > 0) {
            try {
                JsonElement parsed = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                else if (path.equals("analytics")) body.add("events", parsed);
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, "Body must be JSON");
            }
        }
        boolean get = r.method.equals("GET");
        String post = r.ex.getRequestHeaders().getFirst("x-post-id");
        String spot = r.ex.getRequestHeaders().getFirst("x-spot-id");
        if (get) {
            if (s.length == 3 && s[1].equals("config")) return store.sdkConfig(s[2], r.query.get("locale"));
            switch (path) {
                case "user": return store.sdkMe(token);
                case "notifications": return store.sdkNotifications(token, spot, r.i("offset", 0), r.i("count", 30));
                case "notifications/unread": return store.sdkUnread(token);
                case "conversation/tabs": return store.sdkTabs(post);
                case "comment/appeal": return store.sdkAppealOptions(post, r.query.get("message_id"));
                case "comment/appeal/details": return store.sdkAppealDetails(post, r.query.get("message_id"));
                default:
            }
            throw new Store.ApiError(404, "No such endpoint: GET /" + String.join("/", s));
        }
        switch (path) {
            case "authorize": return store.sdkAuthorize();
            case "logout": store.sdkLogout(token); return null;
            case "sso/start": return store.ssoStart(token, body);
            case "sso/complete": return store.ssoComplete(token, body);
            case "user/mute": store.sdkMute(token, body); return null;
            case "conversation/counters": return store.sdkCounters(body);
            case "comment/after-click": return store.sdkAfterClick(body);
            case "comment/cloudinary-sign": return Map.of("signature", ImageUploadHandler.sign(body.get("query").getAsString()));
            case "notifications/read": return store.sdkMarkRead(token, body);
            case "analytics": store.sdkAnalytics(post, body); return null;
            case "conversation/read": return store.sdkRead(token, spot, post, body);
            case "conversation/realtime": return store.sdkRealtime(token, spot, post);
            case "conversation/typing": store.sdkTyping(token, post); return null;
            case "conversation/rate": return store.sdkRate(token, post, body);
            case "conversation/async": store.sdkAsync(post, body); return null;
            case "comment/create": return store.sdkCreate(token, post, body);
            case "comment/edit": return store.sdkEdit(token, post, body);
            case "comment/delete": return store.sdkDelete(token, spot, post, body);
            case "comment/report": return store.sdkReport(token, spot, post, body);
            case "comment/share": return store.sdkShare(post, body);
            case "comment/status": return store.sdkStatus(post, body);
            case "comment/related": return store.sdkRelated(token, spot, post, body);
            case "comment/rank": return store.sdkRank(token, post, body);
            case "comment/appeal": store.sdkAppeal(token, post, body); return null;
            default:
        }
        throw new Store.ApiError(404, "No such endpoint: " + r.method + " /" + String.join("/", s));
    }

    /**
     * The ad servers' part: POST ads/rta/v1 answers an OpenRTB request with a plain ad of the asked
     * size (HTML with a solid-colour image; interstitial when the impression says so); GET ads/vast
     * gives a VAST document whose media file is MPEG audio (wrapper=1: a wrapper pointing at it);
     * ads/creative/WxH.png is the creative; ads/track and ads/click record tracker hits.
     */
    private int ads(Req r) throws IOException {
        String what = r.seg.length > 1 ? r.seg[1] : "";
        String id = r.query.getOrDefault("ad", "");
        String base = "http://127.0.0.1:" + r.ex.getLocalAddress().getPort() + "/";
        if (r.method.equals("POST") && r.seg[r.seg.length - 1].equals("v1")) {
            byte[] raw = r.body;
            if ("gzip".equalsIgnoreCase(r.ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
            }
            JsonObject imp;
            try {
                imp = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("imp").get(0).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, "Not an OpenRTB request");
            }
            boolean interstitial = imp.has("instl") && imp.get("instl").getAsInt() == 1;
            int w = 320, h = interstitial ? 480 : 50;
            JsonObject banner = imp.getAsJsonObject("banner");
            if (banner != null && banner.has("w") && banner.has("h")) {
                w = banner.get("w").getAsInt();
                h = banner.get("h").getAsInt();
            } else if (banner != null && banner.has("format")) {
                JsonObject f = banner.getAsJsonArray("format").get(0).getAsJsonObject();
                w = f.get("w").getAsInt();
                h = f.get("h").getAsInt();
            }
            String ad = UUID.randomUUID().toString();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("type", "static");
            out.put("auction_id", ad);
            out.put("adm", "<html><body style=\"margin:0\"><a href=\"" + base + "ads/click?ad=" + ad + "\"><img src=\""
                    + base + "ads/creative/" + w + "x" + h + ".png\" width=\"" + w + "\" height=\"" + h
                    + "\" style=\"display:block;border:0\"></a></body></html>");
            out.put("position", imp.has("tagid") ? imp.get("tagid").getAsString() : "");
            out.put("bid_in_cents", 100);
            out.put("bid_raw", 1.0);
            out.put("content_type", "text/html");
            out.put("width", w);
            out.put("height", h);
            out.put("is_interstitial", interstitial ? 1 : 0);
            out.put("is_mraid", 0);
            out.put("network", "stand-in");
            out.put("trackers", Map.of("impression_trackers", List.of(base + "ads/track?event=impression&ad=" + ad),
                    "click_trackers", List.of(base + "ads/track?event=click&ad=" + ad)));
            store.adEvent("served", ad, w + "x" + h);
            send(r.ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            return 200;
        }
        if (!r.method.equals("GET")) throw new Store.ApiError(404, "Not found");
        switch (what) {
            case "vast": {
                String ad = UUID.randomUUID().toString();
                String t = base + "ads/track?ad=" + ad + "&amp;event=";
                String body = r.query.containsKey("wrapper")
                        ? "<Wrapper><AdSystem>Stand-in</AdSystem><VASTAdTagURI><![CDATA[" + base + "ads/vast]]></VASTAdTagURI>"
                        + "<Impression>" + t + "wrapper_impression</Impression><Creatives><Creative><Linear><TrackingEvents>"
                        + "<Tracking event=\"complete\">" + t + "wrapper_complete</Tracking></TrackingEvents></Linear></Creative>"
                        + "</Creatives></Wrapper>"
                        : "<InLine><AdSystem>Stand-in</AdSystem><AdTitle>Tone</AdTitle><Advertiser>Stand-in</Advertiser>"
                        + "<Impression>" + t + "impression</Impression><Error>" + t + "error&amp;code=[ERRORCODE]</Error>"
                        + "<Creatives><Creative sequence=\"1\"><Linear><Duration>00:00:02</Duration><TrackingEvents>"
                        + "<Tracking event=\"start\">" + t + "start</Tracking>"
                        + "<Tracking event=\"firstQuartile\">" + t + "firstQuartile</Tracking>"
                        + "<Tracking event=\"midpoint\">" + t + "midpoint</Tracking>"
                        + "<Tracking event=\"thirdQuartile\">" + t + "thirdQuartile</Tracking>"
                        + "<Tracking event=\"complete\">" + t + "complete</Tracking></TrackingEvents>"
                        + "<VideoClicks><ClickThrough>" + base + "ads/click?ad=" + ad + "</ClickThrough></VideoClicks>"
                        + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"32\">"
                        + base + "media/ad/" + ad + ".mp3</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine>";
                store.adEvent("served", ad, "vast");
                send(r.ex, 200, "application/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">"
                        + "<Ad id=\"" + ad + "\">" + body + "</Ad></VAST>").getBytes(StandardCharsets.UTF_8));
                return 200;
            }
            case "creative": {
                Matcher m = Pattern.compile("(\\d{1,4})x(\\d{1,4})\\.png").matcher(r.seg[r.seg.length - 1]);
                if (!m.matches()) throw new Store.ApiError(404, "Not found");
                send(r.ex, 200, "image/png", StandInServer.png(id.hashCode(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
                return 200;
            }
            case "track":
                store.adEvent(r.query.getOrDefault("event", "track"), id, r.query.get("code"));
                send(r.ex, 204, "text/plain", new byte[0]);
                return 204;
            case "click":
                store.adEvent("click", id, null);
                r.ex.getResponseHeaders().set("Location", "https://www.example.com/");
                send(r.ex, 302, "text/plain", new byte[0]);
                return 302;
            default:
                throw new Store.ApiError(404, "Not found");
        }
    }

    /**
     * The generated tone, whole or the byte range asked for (players seek with ranges). An audio
     * ad's .mp3 gets MPEG audio, the format the app's VAST media-file choice plays.
     */
    private int media(HttpExchange ex) throws IOException {
        boolean mp3 = ex.getRequestURI().getPath().endsWith(".mp3");
        byte[] tone = mp3 ? StandInServer.mp3() : this.tone;
        String type = mp3 ? "audio/mpeg" : "audio/wav";
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", 2);
            int from = ends[0].isEmpty() ? 0 : Integer.parseInt(ends[0].trim());
            int to = ends.length < 2 || ends[1].trim().isEmpty() ? tone.length - 1 : Math.min(tone.length - 1, Integer.parseInt(ends[1].trim()));
            if (from >= tone.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + tone.length);
                send(ex, 416, type, new byte[0]);
                return 416;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + tone.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(tone, from, part, 0, part.length);
            send(ex, 206, type, part);
            return 206;
        }
        send(ex, 200, type, tone);
        return 200;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
