/*
 * Keeps decoded bitmaps in an LruCache measured in bytes, so the least recently used bitmaps are
 * dropped once the total passes the budget.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by photo name, limited to an eighth of the heap.
 */
public class ImageCache {
    /**
     * The budget is an eighth of the heap limit in bytes; a 256 MB heap gives 32 MB.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Counts each entry by its pixel bytes: a 1000x1000 ARGB_8888 bitmap counts 4,000,000.
            return bitmap.getByteCount();
        }
    };

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void addBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
