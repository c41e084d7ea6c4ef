/*
 * Holds one process-wide LruCache of decoded photos; a miss hands off to an ImageLoadTask, which
 * decodes the asset and calls put, so the next lookup hits.
 */
package com.college.girls.football.wallpapers;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one cache of decoded photos, keyed by asset path and bounded to an eighth of the heap.
 */
public final class ImageCache {
    private static ImageCache instance;

    /**
     * The limit and sizeOf are both in bytes: with a 256 MB heap the cache holds 32 MB, about four
     * 1080 x 1920 ARGB_8888 bitmaps of 8,294,400 bytes each.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Answers the cached photo, or on a miss starts the task and answers null.
     */
    public BitmapDrawable getBitmap(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            // Each miss starts its own task, so two misses on one path before the first decode
            // ends both decode it.
            task.start();
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
