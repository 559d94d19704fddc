/*
 * Declares a loader that creates BitmapRequest objects and reports to a Target listener; DEFAULT
 * is the shared factory, which also sizes a cache from a decode config.
 */
package app.imageloader;

import config.ImageDecodeConfig;

import loader.Loader;
import loader.Target;

/**
 * Loader that produces {@link BitmapRequest} objects.
 */
public interface ImageLoader extends Loader {

    Factory DEFAULT = new DefaultImageLoader.DefaultFactory();

    BitmapRequest createRequest();

    void setListener(Target listener);

    interface Factory {
        ImageLoader createLoader();

        int getCacheSize(ImageDecodeConfig config);
    }
}
