/*
 * Defines crash-report tags as key/value string pairs, the type that CrashSystem.setTag accepts.
 * Each nested final class fixes one key through getKey and carries one value fixed at
 * construction. Equality and hashing depend only on the concrete class and the value, so two
 * instances of one class with the same value are interchangeable. Five classes add a second
 * constructor that, when bit 0 of its mask is set, fills the value from Build or a literal instead
 * of the argument. Every construction path ends in the one-argument constructor, which rejects
 * null.
 */
package app.crash;

import android.os.Build;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementations here return a constant key and a value that cannot be null, since each
 * constructor checks it.
 */
public interface Tag {

    String getKey();

    String getValue();

    /**
     * Tag holding the device's Android API level as decimal text; equality is string comparison,
     * so "34" and "034" are different tags.
     */
    public static final class AndroidApiLevel implements Tag {
        /**
         * Set once; every constructor path reaches the null check before this field is assigned.
         */
        private final String value;

        public AndroidApiLevel(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        // Default-argument constructor: bit 0 of mask means "use the device's API level"
        public AndroidApiLevel(String value, int mask, DefaultConstructorMarker marker) {
            // Mask 1 ignores the argument, so callers may pass null, and SDK_INT, say 34, becomes
            // "34"; mask 0 passes the argument through to the null check.
            this((mask & 1) != 0 ? String.valueOf(Build.VERSION.SDK_INT) : value);
        }

        /**
         * Constant per class, so every AndroidApiLevel reports under the same key whatever its
         * value.
         */
        @Override
        public String getKey() {
            return "ow_android_api_level";
        }

        /**
         * Only another AndroidApiLevel can be equal; the key is constant per class, so comparing
         * value alone is enough.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AndroidApiLevel)) return false;
            AndroidApiLevel that = (AndroidApiLevel) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        /**
         * Returns the stored text unchanged; no copy is needed since String is immutable.
         */
        public String getValue() {
            return value;
        }

        /**
         * Consistent with equals; value is non-null, so this never throws. Tags of other classes
         * with the same text hash alike but stay unequal.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "AndroidApiLevel(value=" + value + ")";
        }
    }

    /**
     * Tag holding the Android release name as the platform reports it, kept as free text and not
     * parsed into numbers.
     */
    public static final class AndroidVersion implements Tag {
        private final String value;

        public AndroidVersion(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        // Default-argument constructor: bit 0 of mask means "use the device's release name"
        public AndroidVersion(String value, int mask, DefaultConstructorMarker marker) {
            // Bit 0 decides, so any odd mask, e.g. 3, reads Build.VERSION.RELEASE, while an even
            // mask, e.g. 2, keeps the argument.
            this((mask & 1) != 0 ? Build.VERSION.RELEASE : value);
        }

        @Override
        public String getKey() {
            return "ow_android_version";
        }

        /**
         * Same rule as the other tags: same class and equal value text, compared with a
         * null-tolerant helper even though value is never null.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AndroidVersion)) return false;
            AndroidVersion that = (AndroidVersion) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        /**
         * Debug text only; the value is printed raw, e.g. AndroidVersion(value=14).
         */
        public String toString() {
            return "AndroidVersion(value=" + value + ")";
        }
    }

    /**
     * Tag naming the build flavor; unlike the device tags, its default is a literal rather than a
     * platform read.
     */
    public static final class BuildFlavor implements Tag {
        private final String value;

        public BuildFlavor(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        // Default-argument constructor: bit 0 of mask means "use the default flavor"
        public BuildFlavor(String value, int mask, DefaultConstructorMarker marker) {
            // With bit 0 set the value is "public" whatever the argument; otherwise the given
            // flavor is used and must be non-null.
            this((mask & 1) != 0 ? "public" : value);
        }

        @Override
        public String getKey() {
            return "ow_build_flavor";
        }

        /**
         * Unequal to a BuildType carrying the same text, because the class check comes first.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BuildFlavor)) return false;
            BuildFlavor that = (BuildFlavor) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "BuildFlavor(value=" + value + ")";
        }
    }

    /**
     * Tag naming the build type, defaulting to a fixed literal as BuildFlavor does.
     */
    public static final class BuildType implements Tag {
        private final String value;

        public BuildType(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        // Default-argument constructor: bit 0 of mask means "use the default build type"
        public BuildType(String value, int mask, DefaultConstructorMarker marker) {
            // Mask 1 yields "release"; mask 0 with "debug" keeps "debug".
            this((mask & 1) != 0 ? "release" : value);
        }

        @Override
        public String getKey() {
            return "ow_build_type";
        }

        /**
         * Value comparison is case-sensitive, so "Release" and "release" differ.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BuildType)) return false;
            BuildType that = (BuildType) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        /**
         * Delegates to String.hashCode, so equal values in this class always give equal hashes,
         * matching equals.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "BuildType(value=" + value + ")";
        }
    }

    /**
     * Tag for the article section conversation option; the value is taken verbatim and there is no
     * default constructor, so a caller must always supply it.
     */
    public static final class ConversationOptionsArticleSection implements Tag {
        private final String value;

        /**
         * Rejects null before assignment, so getValue, equals and hashCode can use value without
         * checks.
         */
        public ConversationOptionsArticleSection(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_article_section";
        }

        /**
         * Identity check first as a shortcut, then class, then value text.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsArticleSection)) return false;
            ConversationOptionsArticleSection that = (ConversationOptionsArticleSection) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsArticleSection(value=" + value + ")";
        }
    }

    /**
     * Tag for the comment creation style option, carried as an unvalidated string.
     */
    public static final class ConversationOptionsCommentCreationStyle implements Tag {
        private final String value;

        public ConversationOptionsCommentCreationStyle(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_comment_creation_style";
        }

        /**
         * Two instances built from the same style string compare equal, so they are
         * interchangeable wherever equality decides.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsCommentCreationStyle)) return false;
            ConversationOptionsCommentCreationStyle that = (ConversationOptionsCommentCreationStyle) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        /**
         * Includes the class name so that tags with the same value are told apart in logs.
         */
        public String toString() {
            return "ConversationOptionsCommentCreationStyle(value=" + value + ")";
        }
    }

    /**
     * Tag for the conversation style option; same shape as the other conversation option tags.
     */
    public static final class ConversationOptionsConversationStyle implements Tag {
        private final String value;

        public ConversationOptionsConversationStyle(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_conversation_style";
        }

        /**
         * The instanceof test also returns false for null, so equals(null) is false rather than
         * throwing.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsConversationStyle)) return false;
            ConversationOptionsConversationStyle that = (ConversationOptionsConversationStyle) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsConversationStyle(value=" + value + ")";
        }
    }

    /**
     * Tag for custom BI data as one opaque string; any structure inside it is not inspected here.
     */
    public static final class ConversationOptionsCustomBiData implements Tag {
        private final String value;

        /**
         * Whatever text the caller builds is stored unchanged; only null is refused.
         */
        public ConversationOptionsCustomBiData(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_custom_bi_data";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsCustomBiData)) return false;
            ConversationOptionsCustomBiData that = (ConversationOptionsCustomBiData) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        /**
         * A long value costs a full pass over its characters on the first hash; String caches the
         * result afterwards.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsCustomBiData(value=" + value + ")";
        }
    }

    /**
     * Tag for the display article header option, stored as text; equality is exact, so "true" and
     * "TRUE" would be distinct tags.
     */
    public static final class ConversationOptionsDisplayArticleHeader implements Tag {
        private final String value;

        public ConversationOptionsDisplayArticleHeader(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_display_article_header";
        }

        /**
         * Same class and same text are required; the key never takes part because it is fixed per
         * class.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsDisplayArticleHeader)) return false;
            ConversationOptionsDisplayArticleHeader that = (ConversationOptionsDisplayArticleHeader) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsDisplayArticleHeader(value=" + value + ")";
        }
    }

    /**
     * Tag for the initial sort option; kept separate from ConversationOptionsSortOption, so the
     * two never compare equal even with the same text.
     */
    public static final class ConversationOptionsInitialSortOption implements Tag {
        private final String value;

        public ConversationOptionsInitialSortOption(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_initial_sort_option";
        }

        /**
         * Example: two ConversationOptionsInitialSortOption tags built from "newest" are equal;
         * one built from "newest" and a ConversationOptionsSortOption built from "newest" are not.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsInitialSortOption)) return false;
            ConversationOptionsInitialSortOption that = (ConversationOptionsInitialSortOption) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsInitialSortOption(value=" + value + ")";
        }
    }

    /**
     * Tag for the language strategy option, passed through as the caller's string.
     */
    public static final class ConversationOptionsLanguageStrategy implements Tag {
        private final String value;

        public ConversationOptionsLanguageStrategy(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_language_strategy";
        }

        /**
         * Value is non-null by construction, so the areEqual helper here never sees a null on
         * either side.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsLanguageStrategy)) return false;
            ConversationOptionsLanguageStrategy that = (ConversationOptionsLanguageStrategy) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsLanguageStrategy(value=" + value + ")";
        }
    }

    /**
     * Tag for the locale strategy option; its class and key differ from the language strategy tag,
     * so the two are reported separately.
     */
    public static final class ConversationOptionsLocaleStrategy implements Tag {
        private final String value;

        public ConversationOptionsLocaleStrategy(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_locale_strategy";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsLocaleStrategy)) return false;
            ConversationOptionsLocaleStrategy that = (ConversationOptionsLocaleStrategy) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        /**
         * Debug form only; nothing here parses it back into a tag.
         */
        public String toString() {
            return "ConversationOptionsLocaleStrategy(value=" + value + ")";
        }
    }

    /**
     * Tag whose key is the pre-conversation style option; the class name does not match its key,
     * so a search for that key string should look here.
     */
    public static final class ConversationOptionsLorraZoStyle implements Tag {
        private final String value;

        public ConversationOptionsLorraZoStyle(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_pre_conversation_style";
        }

        /**
         * Equality uses the class, not the key, so another class returning the same key would
         * still be unequal.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsLorraZoStyle)) return false;
            ConversationOptionsLorraZoStyle that = (ConversationOptionsLorraZoStyle) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsLorraZoStyle(value=" + value + ")";
        }
    }

    /**
     * Tag for the read-only option, carried as text like every other tag.
     */
    public static final class ConversationOptionsReadOnly implements Tag {
        private final String value;

        public ConversationOptionsReadOnly(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_read_only";
        }

        /**
         * Exact text match, so "false" and "0" are different values here.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsReadOnly)) return false;
            ConversationOptionsReadOnly that = (ConversationOptionsReadOnly) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsReadOnly(value=" + value + ")";
        }
    }

    /**
     * Tag for the sort option; its key differs from the initial sort option's key.
     */
    public static final class ConversationOptionsSortOption implements Tag {
        private final String value;

        public ConversationOptionsSortOption(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_sort_option";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsSortOption)) return false;
            ConversationOptionsSortOption that = (ConversationOptionsSortOption) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsSortOption(value=" + value + ")";
        }
    }

    /**
     * Tag for the viewable mode option; like the other conversation option tags, it has only the
     * one-argument constructor.
     */
    public static final class ConversationOptionsViewableMode implements Tag {
        private final String value;

        /**
         * Refusing null is the only check; the value is otherwise stored as given.
         */
        public ConversationOptionsViewableMode(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_conversation_options_viewable_mode";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConversationOptionsViewableMode)) return false;
            ConversationOptionsViewableMode that = (ConversationOptionsViewableMode) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        /**
         * Equal tags give equal hashes, so these tags work as keys in hash-based collections.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "ConversationOptionsViewableMode(value=" + value + ")";
        }
    }

    /**
     * Tag for the device model name, read from the platform when the default constructor is used.
     */
    public static final class DeviceModel implements Tag {
        private final String value;

        public DeviceModel(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        // Default-argument constructor: bit 0 of mask means "use the device's model"
        public DeviceModel(String value, int mask, DefaultConstructorMarker marker) {
            // Mask 1 reads Build.MODEL at construction and ignores the argument; mask 0 keeps the
            // argument, which must then be non-null.
            this((mask & 1) != 0 ? Build.MODEL : value);
        }

        @Override
        public String getKey() {
            return "ow_device_model";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DeviceModel)) return false;
            DeviceModel that = (DeviceModel) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "DeviceModel(value=" + value + ")";
        }
    }

    /**
     * Tag for the platform name; unlike the device tags it has no default, so the caller names the
     * platform explicitly.
     */
    public static final class Platform implements Tag {
        private final String value;

        public Platform(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_platform";
        }

        /**
         * A Platform equals only another Platform with identical text.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Platform)) return false;
            Platform that = (Platform) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "Platform(value=" + value + ")";
        }
    }

    /**
     * Tag carrying a post identifier as text, so numeric-looking IDs compare as strings: "07" and
     * "7" differ.
     */
    public static final class PostId implements Tag {
        private final String value;

        public PostId(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_post_id";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PostId)) return false;
            PostId that = (PostId) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches equals: the same ID text always gives the same hash.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "PostId(value=" + value + ")";
        }
    }

    /**
     * Tag for the publisher environment, supplied verbatim by the caller.
     */
    public static final class PublisherEnvironment implements Tag {
        private final String value;

        public PublisherEnvironment(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_publisher_environment";
        }

        /**
         * Compares class, then text; two environments built from the same string are equal.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PublisherEnvironment)) return false;
            PublisherEnvironment that = (PublisherEnvironment) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "PublisherEnvironment(value=" + value + ")";
        }
    }

    /**
     * Tag for the publisher scheme; it has no default and no validation of the scheme text.
     */
    public static final class PublisherScheme implements Tag {
        private final String value;

        /**
         * Stores the given text after the null check, with no other processing.
         */
        public PublisherScheme(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_publisher_scheme";
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PublisherScheme)) return false;
            PublisherScheme that = (PublisherScheme) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "PublisherScheme(value=" + value + ")";
        }
    }

    /**
     * Tag for the publisher version as free text; versions are compared only for string equality
     * and never ordered, so "1.10" and "1.1" are simply different.
     */
    public static final class PublisherVersion implements Tag {
        private final String value;

        public PublisherVersion(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_publisher_version";
        }

        /**
         * Exact match only: "2.0" and "2.0.0" are different tags.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PublisherVersion)) return false;
            PublisherVersion that = (PublisherVersion) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        /**
         * Derived from the text alone, so two PublisherVersion tags built from "3.2" share a hash
         * and are equal.
         */
        public int hashCode() {
            return value.hashCode();
        }

        public String toString() {
            return "PublisherVersion(value=" + value + ")";
        }
    }

    /**
     * Tag carrying the spot identifier; as with PostId, the identifier is opaque text.
     */
    public static final class SpotId implements Tag {
        private final String value;

        public SpotId(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String getKey() {
            return "ow_spot_id";
        }

        /**
         * As with every tag here, the identity test short-circuits and the class test rejects
         * other tag kinds before values are compared.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SpotId)) return false;
            SpotId that = (SpotId) other;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;
            return true;
        }

        public String getValue() {
            return value;
        }

        public int hashCode() {
            return value.hashCode();
        }

        /**
         * Prints the raw ID, e.g. SpotId(value=abc), for debugging output.
         */
        public String toString() {
            return "SpotId(value=" + value + ")";
        }
    }
}
