/*
 * Builds the URL of a web page module from UrlParams. Each buildUrl call starts from a fixed base
 * URI and appends module_name, spot_id and post_id. It then adds user_id, single_use_ticket, theme
 * and a comment filter key, each only when it is set. UrlParams carries the values, and ModuleName
 * supplies the string written for the module.
 */
package app.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import landaZo.common.internal.model.customizations.OWThemeMode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class WebViewUrlBuilder {
    /**
     * Parsed once per builder; buildUpon gives a new builder each time, so one call's parameters
     * never carry into the next.
     */
    private final Uri baseUri = Uri.parse("https://sdk.openweb.com/index.html");
    private final String filterKeyParam;

    public WebViewUrlBuilder() {
        this.filterKeyParam = "tenant_config.user-profile.keys_to_filter_comments";
    }

    public final String buildUrl(UrlParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Uri.Builder buildUpon = this.baseUri.buildUpon();
        // Uri.Builder percent-encodes each key and value as it appends them.
        buildUpon.appendQueryParameter("module_name", params.getModule().getValue());
        buildUpon.appendQueryParameter("spot_id", params.getSpotId());
        buildUpon.appendQueryParameter("post_id", params.getPostId());
        String userId = params.getUserId();
        if (userId != null) {
            buildUpon.appendQueryParameter("user_id", userId);
        }
        String singleUseTicket = params.getSingleUseTicket();
        if (singleUseTicket != null) {
            buildUpon.appendQueryParameter("single_use_ticket", singleUseTicket);
        }
        // Only DARK and LIGHT add a theme parameter; a null mode or any other constant leaves it
        // out.
        OWThemeMode themeMode = params.getThemeMode();
        if (themeMode != null) {
            switch (themeMode) {
                case DARK:
                    buildUpon.appendQueryParameter("theme", "dark");
                    break;
                case LIGHT:
                    buildUpon.appendQueryParameter("theme", "light");
                    break;
            }
        }
        if (params.isKeysToFilter()) {
            // Added with an empty value, so the presence of the key alone carries the flag.
            buildUpon.appendQueryParameter(this.filterKeyParam, "");
        }
        String uri = buildUpon.build().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        return uri;
    }

    /**
     * The string value, not the constant name, is what buildUrl writes as module_name.
     */
    public enum ModuleName {
        PROFILE("user-profile");

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String value;

        ModuleName(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Inputs for buildUrl. Module and spotId are checked non-null; the other values may be null or
     * false and are then left out of the URL, except postId, which is always appended.
     */
    public static final class UrlParams {
        private ModuleName module;
        private String postId;
        private boolean keysToFilter;
        private String singleUseTicket;
        private String spotId;
        private OWThemeMode themeMode;
        private String userId;

        /**
         * Kotlin default-argument constructor: each set bit in defaultsMask replaces one argument.
         * Bit 4 sets postId to "default", 8 sets userId, 16 singleUseTicket and 32 themeMode to
         * null, and 64 sets keysToFilter to false. For example, mask 36 = 4 + 32 keeps userId but
         * uses postId "default" and no theme.
         */
        public UrlParams(ModuleName module, String spotId, String postId, String userId, String singleUseTicket, OWThemeMode themeMode, boolean keysToFilter, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            this(module, spotId, (defaultsMask & 4) != 0 ? "default" : postId, (defaultsMask & 8) != 0 ? null : userId, (defaultsMask & 16) != 0 ? null : singleUseTicket, (defaultsMask & 32) != 0 ? null : themeMode, (defaultsMask & 64) != 0 ? false : keysToFilter);
        }

        public final ModuleName getModule() {
            return this.module;
        }

        public final String getPostId() {
            return this.postId;
        }

        public final boolean isKeysToFilter() {
            return this.keysToFilter;
        }

        public final String getSpotId() {
            return this.spotId;
        }

        public final OWThemeMode getThemeMode() {
            return this.themeMode;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getSingleUseTicket() {
            return this.singleUseTicket;
        }

        /**
         * Throws on a null module or spotId; the other values are stored unchecked.
         */
        public UrlParams(ModuleName module, String spotId, String postId, String userId, String singleUseTicket, OWThemeMode themeMode, boolean keysToFilter) {
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(spotId, "spotId");
            this.module = module;
            this.spotId = spotId;
            this.postId = postId;
            this.userId = userId;
            this.singleUseTicket = singleUseTicket;
            this.themeMode = themeMode;
            this.keysToFilter = keysToFilter;
        }

        /**
         * The only setter, so a fresh ticket can be swapped in and buildUrl run again with the
         * same params.
         */
        public final void setSingleUseTicket(String singleUseTicket) {
            this.singleUseTicket = singleUseTicket;
        }
    }
}
