package fenvavex.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app the request is made for. Only name, bundle, domain and storeUrl are set by the app.
 */
public final class App {
    public String name;
    public String bundle;
    public String domain;
    public String storeUrl;

    public App() {
    }

    /**
     * Default-argument bridge: every field starts empty.
     */
    public App(String id, String name, String bundle, String domain, String storeUrl, String ver, String[] cat,
            String[] sectionCat, String[] pageCat, Integer privacyPolicy, Integer paid, Publisher publisher,
            int mask, DefaultConstructorMarker marker) {
        this.name = name;
        this.bundle = bundle;
        this.domain = domain;
        this.storeUrl = storeUrl;
    }
}
