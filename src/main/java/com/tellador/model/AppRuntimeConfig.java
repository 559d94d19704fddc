/*
 * Holds the runtime configuration the app receives as JSON. Gson maps each @SerializedName key
 * onto a public field of nested holder classes. The top level groups the preroll, interstitial,
 * ads, alert and landazo sections, and the ads section nests per-network settings, ad unit strings
 * and audio settings. The classes have no logic, so callers read fields directly and must handle a
 * null section when its key is absent from the JSON.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AppRuntimeConfig {
    /**
     * Preroll settings; each int field is 0 when its key is missing from the JSON.
     */
    public static class Preroll {
        @SerializedName("mixtape_frequency")
        public int MixtapeFrequency;
        @SerializedName("track_frequency")
        public int TrackFrequency;
        @SerializedName("vast_url")
        public String VastUrl;
    }

    public static class Interstitial {
        /**
         * The JSON key is coalescence_interval while the field is named CoalesceInterval, so
         * renaming either side breaks the mapping.
         */
        @SerializedName("coalescence_interval")
        public int CoalesceInterval;

        @SerializedName("min_interval")
        public int MinInterval;

        @SerializedName("min_interval_after_startup")
        public int MinIntervalAfterStartup;

        @SerializedName("min_screens")
        public int MinScreens;
    }

    public static class Ads {
        public static class Amazon {
            @SerializedName("enabled")
            public boolean enabled;
        }

        public static class Triton {
            @SerializedName("enabled")
            public boolean enabled;
        }

        /**
         * One string per ad format; each stays null if the server omits it.
         */
        public static class Units {
            @SerializedName("banner")
            public String banner;
            @SerializedName("interstitial")
            public String interstitial;
            @SerializedName("interstitial_video")
            public String interstitial_video;
            @SerializedName("square")
            public String square;
        }
        /**
         * The numeric fields are boxed Integers, so an omitted key stays null and can be told
         * apart from an explicit 0.
         */
        public static class AudioSource {
            @SerializedName("url")
            public String url;

            @SerializedName("network")
            public String network;

            @SerializedName("interval")
            public Integer interval;

            @SerializedName("ttl_sec")
            public Integer ttl_sec;

            @SerializedName("priority")
            public Integer priority;

            @SerializedName("max_interval_sec")
            public Integer max_interval_sec;
        }

        public static class AudioConfig {
            @SerializedName("enabled")
            public boolean enabled;

            @SerializedName("wait_period")
            public int wait_period;

            @SerializedName("min_tracks")
            public int min_tracks;

            @SerializedName("min_skip_sec")
            public int min_skip_sec;

            @SerializedName("multi")
            public int multi;

            /**
             * Array of audio sources, which is null rather than empty when the key is missing.
             */
            @SerializedName("vast")
            public AudioSource[] vast;

            /**
             * Field initializers run through the implicit no-arg constructor before Gson fills the
             * object, so pbs_enabled stays true and pbs_debug stays false unless the JSON sets
             * them.
             */
            @SerializedName("pbs_enabled")
            public boolean pbs_enabled = true;

            @SerializedName("pbs_debug")
            public boolean pbs_debug = false;
        }

        public static class Nimbus {
            @SerializedName("enabled")
            public boolean enabled;
            /**
             * Deserialized as a HashMap of names to boolean flags, and null when the key is
             * absent.
             */
            @SerializedName("disabled")
            public HashMap<String, Boolean> disabled;

            /**
             * Both refresh intervals are boxed, so an absent value is null rather than 0.
             */
            @SerializedName("refresh_interval")
            public Integer refresh_interval;
            @SerializedName("refresh_interval_footer")
            public Integer refresh_interval_footer;

            @SerializedName("aps")
            public boolean aps;
        }

        @SerializedName("enabled")
        public boolean Enabled;

        @SerializedName("safe")
        public int Safe;

        @SerializedName("amazon")
        public Amazon amazon;

        @SerializedName("triton")
        public Triton triton;

        @SerializedName("nimbus")
        public Nimbus nimbus;

        @SerializedName("units")
        public Units units;

        @SerializedName("audio")
        public AudioConfig audio;
    }

    public static class Alert {
        @SerializedName("body")
        public String Body;

        @SerializedName("close_app")
        public boolean CloseApp;

        @SerializedName("title")
        public String Title;

        @SerializedName("url")
        public String Url;
    }

    public static class Landazo {
        @SerializedName("site_id")
        public String SiteID;
    }

    @SerializedName("preroll")
    public Preroll Preroll;

    @SerializedName("interstitial")
    public Interstitial Interstitial;

    @SerializedName("ads")
    public Ads Ads;

    @SerializedName("alert")
    public Alert Alert;

    @SerializedName("landazo")
    public Landazo Landazo;
}
