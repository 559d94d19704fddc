/*
 * The Store's error rules are checked through status(), which runs a call and returns the HTTP
 * status of the Store.ApiError it throws. Each test gets a fresh Store built from the catalogue
 * file. The tests cover credentials and playlist ownership, the SSO code exchange, and paging
 * against the page total.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The stand-in store's rules that the app's flows rely on: credentials, ownership, paging. */
public class StoreTest {
    /**
     * JUnit 4 builds a new instance for each test method, so users and playlists made in one test
     * are gone in the next.
     */
    private final Store store;

    public StoreTest() throws Exception {
        // The path is resolved against the working directory; the file is read as UTF-8.
        store = new Store(new String(Files.readAllBytes(Paths.get("stubs/data/catalogue.json")), "UTF-8"));
    }

    /**
     * Unchecked cast: a value of another type fails at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(Object map, String key) {
        return (T) ((Map<String, Object>) map).get(key);
    }

    /**
     * Any other exception propagates. The final return is never reached, because fail throws, but
     * the compiler needs it.
     */
    private static int status(Runnable call) {
        try {
            call.run();
        } catch (Store.ApiError e) {
            return e.status;
        }
        fail("no error");
        return 0;
    }

    @Test
    public void loginChecksPasswordAndPlaylistsPersistPerOwner() {
        assertEquals(401, status(() -> store.login("demo", "wrong", 0)));
        String token = get(store.login("demo", "demo1234", 0), "auth_token");

        // Track ids are sent as one comma-separated string; two ids give a track_count of "2".
        int id = get(store.playlistCreate(token, "101,102"), "id");
        store.playlistRename(token, id, "Gym");
        Map<String, Object> saved = (Map<String, Object>) store.playlist(id);
        assertEquals("Gym", saved.get("title"));
        assertEquals("2", saved.get("track_count"));
        // A reorder must name every entry once.
        assertEquals(400, status(() -> store.playlistReorder(token, id, "1")));

        store.signup(Map.of("username", "other", "email", "o@example.com", "password", "secret1"));
        String other = get(store.login("other", "secret1", 0), "auth_token");
        // A playlist can be deleted only by its owner: a token of another user gets 403.
        assertEquals(403, status(() -> store.playlistDelete(other, id)));
        // The name differs from the existing "demo" only by case, yet signup still fails with 400.
        assertEquals(400, status(() -> store.signup(Map.of("username", "DEMO", "email", "x@example.com", "password", "secret1"))));
    }

    @Test
    public void sdkSsoNeedsTheCodesOfThisSessionBeforeCommenting() {
        com.google.gson.JsonObject post = com.google.gson.JsonParser.parseString(
                "{\"content\":[{\"type\":\"text\",\"text\":\"hi\"}]}").getAsJsonObject();
        String guest = get(store.sdkAuthorize(), "token");
        assertEquals(403, status(() -> store.sdkCreate(guest, "1000", post)));

        String appToken = get(store.login("demo", "demo1234", 0), "auth_token");
        // An unknown code_a is rejected with 400 before any session is touched.
        assertEquals(400, status(() -> store.ssoLogin(appToken, "made-up")));
        com.google.gson.JsonObject start = new com.google.gson.JsonObject();
        start.addProperty("spot_id", "sp_stand_in");
        String codeA = get(store.ssoStart(guest, start), "code_a");
        com.google.gson.JsonObject complete = new com.google.gson.JsonObject();
        complete.addProperty("code_b", (String) get(store.ssoLogin(appToken, codeA), "code_b"));
        String other = get(store.sdkAuthorize(), "token");
        // code_b is bound to the session that started SSO: any other session gets 401, and only
        // the guest receives the user token.
        assertEquals(401, status(() -> store.ssoComplete(other, complete)));
        String user = get(store.ssoComplete(guest, complete), "token");
        assertEquals("approved", get(store.sdkCreate(user, "1000", post), "status"));
    }

    @Test
    public void pagesPageAndCountsMatch() {
        int total = get(store.pageCounts(), "total");
        int seen = 0;
        for (int page = 0; ; page++) {
            List<?> items = get(store.mixtapes("all", page), "mixtapes");
            if (items.isEmpty()) break;
            seen += items.size();
        }
        assertEquals(total, seen);
        // The total must exceed one page, so the loop really crossed a page boundary.
        assertEquals(true, total > Store.PAGE_SIZE);
    }
}
