package com.tellador;

/**
 * Build constants. The API base URL is a setting: the system property tellador.api.url, read once
 * when this class loads; without it the stand-in server on this machine is used.
 */
public class Constants {
    public static final String API_URL = System.getProperty("tellador.api.url", "http://127.0.0.1:8089/");

    public static final String API_KEY = "tellador-android";

    public static final String APPLICATION_ID = "com.tellador";

    public static final String VERSION_NAME = "1.0";

    public static final String USER_AGENT = "TellaDor/" + VERSION_NAME + " (Android)";

    public static final boolean ENABLE_HTTP_LOGGING = false;

    public static final boolean ENABLE_FCM = true;
}
