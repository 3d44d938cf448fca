/*
 * Volley's ImageLoader checks getBitmap before fetching an image and stores each decoded result
 * with putBitmap. Least recently used entries are dropped once the summed byte counts pass the
 * budget.
 */
package com.dradelor.common.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory cache of decoded bitmaps, sized by bytes: an eighth of the heap.
 */
public class YJLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public YJLruImageCache() {
        // maxMemory is in bytes, the same unit sizeOf returns, so a 256 MB heap gives a 32 MB
        // budget.
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
