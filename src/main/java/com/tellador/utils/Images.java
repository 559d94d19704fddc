/*
 * Wraps one shared Glide request manager to load images from URLs either straight into an
 * ImageView or as a Bitmap handed to an ImageCallback. init must run before any load method, since
 * every method uses the static manager it sets. The callback variants report null when loading
 * fails, so callers can treat a null bitmap as the failure signal.
 */
package com.tellador.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tellador.common.R;

public class Images {

    /**
     * Bound to the context given to init, so requests follow that context's lifecycle; null until
     * init is called.
     */
    private static RequestManager glide;

    public static void init(Context context) {
        glide = Glide.with(context);
    }

    /**
     * Crops to fill the view; the stub drawable shows until the image arrives.
     */
    public static void load(String url, ImageView view) {
        glide.load(url)
                .placeholder(R.drawable.stub)
                .centerCrop()
                .into(view);
    }

    /**
     * Scales the whole image to fit inside the view instead of cropping it.
     */
    public static void loadFit(String url, ImageView view) {
        glide.load(url)
                .placeholder(R.drawable.stub)
                .fitCenter()
                .into(view);
    }

    /**
     * Skips both the memory and disk cache so each call fetches the URL again; the bitmap is
     * delivered only through the callback.
     */
    public static void loadNoCache(String url, final ImageCallback callback) {
        glide.asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.imageLoaded(null);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        callback.imageLoaded(bitmap);
                    }
                });
    }

    /**
     * Calls the parent target methods first so the bitmap is still set on the view, then also
     * passes it to the callback; no placeholder, animation or transformation is applied.
     */
    public static void loadNoPlaceholder(String url, ImageView view, final ImageCallback callback) {
        glide.asBitmap()
                .load(url)
                .dontAnimate()
                .dontTransform()
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.imageLoaded(null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        callback.imageLoaded(resource);
                    }
                });
    }

    /**
     * Delivers a center-cropped bitmap through the callback instead of into a view.
     */
    public static void load(String url, final ImageCallback callback) {
        glide.asBitmap()
                .load(url)
                .placeholder(R.drawable.stub)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.imageLoaded(null);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        callback.imageLoaded(bitmap);
                    }
                });
    }

    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap);
    }
}
