/*
 * Rewrites fields in JSON response bodies after the real request has completed, driven by a list
 * of endpoint overrides held by SdkManager. intercept first finds the entry whose path matches the
 * request, either exactly or through {placeholder} segments. For a successful JSON response it
 * reads the body, parses it with Gson, and sets each dotted key path on a copy of the root object.
 * It then returns a rebuilt response carrying the new body. Failures while parsing or applying are
 * logged and fall back to the unmodified text, while I/O errors still propagate to the caller.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.res.SdkManager;

import kotlin.collections.CollectionsKt;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import landaZo.common.internal.model.override.EndpointOverride;
import landaZo.common.internal.model.override.OverrideEntry;

import logging.LogTag;
import logging.OwLogger;

/**
 * Interceptor that overrides values in API responses of matching endpoints.
 * Only successful JSON responses are changed; the original status code is kept
 * and all other responses pass through unchanged.
 */
public final class EndpointOverrideInterceptor implements Interceptor {
    private final Gson gson;


    public EndpointOverrideInterceptor(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        // The request is always sent unchanged. Overrides only ever touch the response that comes
        // back.
        Response response = chain.proceed(request);

        // The override list is read again on every call, so changes to it take effect on the next
        // request. An empty list skips all further work.
        List list = SdkManager.Companion.getInstance().getItems();
        if (list.isEmpty()) {
            return response;
        }

        // The encoded path is used, so percent-escapes stay as they are and must appear the same
        // way in the configured endpoint paths.
        String requestPath = request.url().encodedPath();
        EndpointOverride override = findOverride(requestPath, list);

        if (override == null || override.getOverrides().isEmpty()) {
            return response;
        }

        try {
            if (response.isSuccessful() && isJsonResponse(response)) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() consumes the body, which is why the response must be rebuilt with a
                    // fresh body below rather than returned as is.
                    String originalJson = responseBody.string();
                    if (originalJson != null) {
                        String modifiedJson = applyOverrides(originalJson, override);
                        ResponseBody newResponseBody =
                                ResponseBody.Companion.create(modifiedJson, MediaType.Companion.get("application/json"));
                        return response.newBuilder().body(newResponseBody).build();
                    }
                }
            }
        } catch (java.io.IOException e) {
            // I/O failures, for example while reading the body, propagate to the caller. Any other
            // exception is logged and the response is returned as it stands.
            throw e;
        } catch (Exception e) {
            OwLogger.Companion.error("Error applying overrides", EndpointOverrideInterceptor.class.getSimpleName(), e);
        }

        return response;
    }

    /**
     * Checks the entries in list order and returns the first match, so an earlier placeholder
     * entry wins over a later exact one. Both paths are given a leading slash first, so
     * "users/{id}" and "/users/{id}" behave alike.
     */
    private EndpointOverride findOverride(String requestPath, List list) {
        for (Object obj : list) {
            String endpointPath = ((EndpointOverride) obj).getEndpoint().getPath();
            String normalizedRequestPath;
            if (StringsKt.startsWith(requestPath, "/", false)) {
                normalizedRequestPath = requestPath;
            } else {
                normalizedRequestPath = "/" + requestPath;
            }

            String cleanEndpointPath;
            if (StringsKt.startsWith(endpointPath, "/", false)) {
                cleanEndpointPath = endpointPath;
            } else {
                cleanEndpointPath = "/" + endpointPath;
            }

            if (Intrinsics.areEqual(normalizedRequestPath, cleanEndpointPath)) {
                return (EndpointOverride) obj;
            }

            // Path placeholders such as {id} match any single path segment
            String regexPattern = new Regex("\\{[^}]+\\}").replace(cleanEndpointPath, "[^/]+");
            // Example: "/users/{id}/profile" becomes "/users/[^/]+/profile", which matches the
            // whole of "/users/42/profile" but not "/users/4/2/profile".
            if (new Regex(regexPattern).matches(normalizedRequestPath)) {
                return (EndpointOverride) obj;
            }
        }
        return null;
    }

    private boolean isJsonResponse(Response response) {
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                String mediaTypeString = contentType.toString();
                if (mediaTypeString != null) {
                    // The check is a case-insensitive substring test, so "Application/JSON;
                    // charset=utf-8" qualifies.
                    return StringsKt.contains(mediaTypeString, "application/json", true);
                }
            }
        }
        return false;
    }

    /**
     * When parsing or serialising throws, the original text is returned unchanged, so a bad
     * override never empties a body.
     */
    private String applyOverrides(String originalJson, EndpointOverride override) {
        String jsonResponse = originalJson;

        try {
            JsonElement jsonElement = JsonParser.parseString(originalJson);
            Intrinsics.checkNotNull(jsonElement);
            JsonElement modifiedElement = applyOverridesToElement(jsonElement, override);

            String modifiedJson = gson.toJson(modifiedElement);
            Intrinsics.checkNotNull(modifiedJson);
            jsonResponse = modifiedJson;
        } catch (Exception e) {
            OwLogger.Companion.error("Error parsing/modifying JSON", EndpointOverrideInterceptor.class.getSimpleName(), e);
        }

        return jsonResponse;
    }

    private JsonElement applyOverridesToElement(JsonElement jsonElement, EndpointOverride override) {
        // Only a root object is edited. Arrays, primitives and JSON null at the root are returned
        // untouched.
        if (!jsonElement.isJsonObject()) {
            return jsonElement;
        }
        JsonObject deepCopy = jsonElement.getAsJsonObject().deepCopy();
        // Each entry is applied on its own, so one failing path is logged while the remaining
        // entries are still applied.
        for (OverrideEntry overrideEntry : override.getOverrides()) {
            try {
                Intrinsics.checkNotNull(deepCopy);
                applyOverride(deepCopy, overrideEntry.getKey(), overrideEntry.getValue());

            } catch (Exception e) {
                OwLogger.Companion.error("Failed to apply override for path '" + overrideEntry.getKey() + "'",
                        EndpointOverrideInterceptor.class.getSimpleName(), e);
            }
        }
        Intrinsics.checkNotNull(deepCopy);
        return deepCopy;
    }

    // Walks a dotted path, creating missing objects, and sets the last key to the value
    private void applyOverride(JsonObject jsonObject, String path, String value) {
        // Example: "data.user.name" splits into three keys. "data" and "user" are walked, each
        // created as an empty object if absent, and "name" is then set. A path with no dot sets a
        // top-level key directly.
        List list = StringsKt.split(path, new String[]{"."}, false, 0);
        JsonObject current = jsonObject;
        int lastIndex = list.size() - 1;
        for (int i = 0; i < lastIndex; i++) {
            String key = (String) list.get(i);
            // A missing key is created as an object, so every key after it is missing as well. The
            // not-an-object exit below can therefore only happen before anything has been added,
            // and the document stays unchanged.
            if (!current.has(key)) {
                current.add(key, new JsonObject());
            }
            JsonElement jsonElement = current.get(key);
            if (!jsonElement.isJsonObject()) {
                OwLogger.Companion.error(LogTag.DEFAULT, EndpointOverrideInterceptor.class.getSimpleName() + ": " +
                        "Cannot navigate to '" + key + "' in path '" + path + "' - not an object");
                return;
            }
            current = jsonElement.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(current, "getAsJsonObject(...)");
        }
        // add replaces any existing value under the final key.
        current.add((String) CollectionsKt.last(list), toJsonElement(value));
        OwLogger.Companion.debug(LogTag.DEFAULT, EndpointOverrideInterceptor.class.getSimpleName() + ": " +
                "Applied override '" + path + "' = '" + value + "'");
    }

    private JsonElement toJsonElement(String value) {
        JsonElement jsonElement;
        try {
            // The value is tried as JSON first, so "42" becomes a number, "true" a boolean and
            // "{\"a\":1}" an object. Text that fails to parse is stored as a JSON string instead.
            jsonElement = JsonParser.parseString(value);
            Intrinsics.checkNotNull(jsonElement);
        } catch (Exception e) {
            jsonElement = gson.toJsonTree(value);
            Intrinsics.checkNotNull(jsonElement);
        }
        return jsonElement;
    }
}
