/*
 * Contract for resource transformations. Because it extends Key, each one also feeds the cache
 * key.
 */
package image.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int outWidth, int inHeight);
}
