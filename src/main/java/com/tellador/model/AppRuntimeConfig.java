package com.tellador.model;

import json.JsonName;

import java.util.HashMap;

/**
 * Runtime settings read from JSON; each field's key comes from its JsonName, not its Java name.
 */
public class AppRuntimeConfig {
    public static class Preroll {
        @JsonName("mixtape_frequency")
        public int MixtapeFrequency;
        @JsonName("track_frequency")
        public int TrackFrequency;
        @JsonName("vast_url")
        public String VastUrl;
    }

    public static class Interstitial {
        /**
         * The JSON key coalescence_interval differs from the field name CoalesceInterval.
         */
        @JsonName("coalescence_interval")
        public int CoalesceInterval;

        @JsonName("min_interval")
        public int MinInterval;

        @JsonName("min_interval_after_startup")
        public int MinIntervalAfterStartup;

        @JsonName("min_screens")
        public int MinScreens;
    }

    public static class Ads {
        public static class Amazon {
            @JsonName("enabled")
            public boolean enabled;
        }

        public static class Triton {
            @JsonName("enabled")
            public boolean enabled;
        }

        public static class Units {
            @JsonName("banner")
            public String banner;
            @JsonName("interstitial")
            public String interstitial;
            @JsonName("interstitial_video")
            public String interstitial_video;
            @JsonName("square")
            public String square;
        }
        /**
         * Numeric fields are boxed Integers, so an absent value stays null rather than becoming
         * zero.
         */
        public static class AudioSource {
            @JsonName("url")
            public String url;

            @JsonName("network")
            public String network;

            @JsonName("interval")
            public Integer interval;

            @JsonName("ttl_sec")
            public Integer ttl_sec;

            @JsonName("priority")
            public Integer priority;

            @JsonName("max_interval_sec")
            public Integer max_interval_sec;
        }

        public static class AudioConfig {
            @JsonName("enabled")
            public boolean enabled;

            @JsonName("wait_period")
            public int wait_period;

            @JsonName("min_tracks")
            public int min_tracks;

            @JsonName("min_skip_sec")
            public int min_skip_sec;

            @JsonName("multi")
            public int multi;

            /**
             * Each audio source in this array may leave any of its Integer fields null.
             */
            @JsonName("vast")
            public AudioSource[] vast;

            /**
             * Starts true, unlike the other flags here, which start false.
             */
            @JsonName("pbs_enabled")
            public boolean pbs_enabled = true;

            @JsonName("pbs_debug")
            public boolean pbs_debug = false;
        }

        public static class Nimbus {
            @JsonName("enabled")
            public boolean enabled;
            @JsonName("disabled")
            public HashMap<String, Boolean> disabled;

            /**
             * Boxed Integers, so null tells an unset refresh interval apart from zero.
             */
            @JsonName("refresh_interval")
            public Integer refresh_interval;
            @JsonName("refresh_interval_footer")
            public Integer refresh_interval_footer;

            @JsonName("aps")
            public boolean aps;
        }

        @JsonName("enabled")
        public boolean Enabled;

        @JsonName("safe")
        public int Safe;

        @JsonName("amazon")
        public Amazon amazon;

        @JsonName("triton")
        public Triton triton;

        @JsonName("nimbus")
        public Nimbus nimbus;

        @JsonName("units")
        public Units units;

        @JsonName("audio")
        public AudioConfig audio;
    }

    public static class Alert {
        @JsonName("body")
        public String Body;

        @JsonName("close_app")
        public boolean CloseApp;

        @JsonName("title")
        public String Title;

        @JsonName("url")
        public String Url;
    }

    public static class Landazo {
        @JsonName("site_id")
        public String SiteID;
    }

    /**
     * Each section object is null until set, so check it before reading nested fields.
     */
    @JsonName("preroll")
    public Preroll Preroll;

    @JsonName("interstitial")
    public Interstitial Interstitial;

    @JsonName("ads")
    public Ads Ads;

    @JsonName("alert")
    public Alert Alert;

    @JsonName("landazo")
    public Landazo Landazo;
}
