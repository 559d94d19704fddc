/*
 * Dagger factory whose get() returns a new WebViewUrlBuilder on each call; the factory itself is
 * one shared instance, created on the first getInstance() when InstanceHolder's class initializes.
 */
package app.realtime;

import dagger.internal.Factory;

public final class UrlBuilderProvider implements Factory {

    private static abstract class InstanceHolder {
        private static final UrlBuilderProvider INSTANCE = new UrlBuilderProvider();

        static UrlBuilderProvider instance() {
            return INSTANCE;
        }
    }

    public UrlBuilderProvider() {
    }

    public static UrlBuilderProvider getInstance() {
        return InstanceHolder.instance();
    }

    public static WebViewUrlBuilder createUrlBuilder() {
        return new WebViewUrlBuilder();
    }

    @Override
    public WebViewUrlBuilder get() {
        return createUrlBuilder();
    }
}
