/*
 * Holds one eagerly created instance that owns a single ImageCache, so every caller of
 * getInstance().get() shares the same bitmaps.
 */
package kr.co.garmenia.garmenia_v01.functions;

/**
 * Hands out the app's one ImageCache.
 */
public class ImageCacheFactory {
    private static final ImageCacheFactory instance = new ImageCacheFactory();
    private final ImageCache imageCache = new ImageCache();

    public static ImageCacheFactory getInstance() {
        return instance;
    }

    public ImageCache get() {
        return imageCache;
    }
}
