/*
 * Fetches one image over HttpURLConnection in the background with 15-second connect and read
 * timeouts, decodes the stream into a Bitmap and optionally resizes it before handing it to
 * onPostExecute.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one photo, scaled to width x height when both are given. Null on failure.
 */
public class PhotoGet extends AsyncTask<Void, Void, Bitmap> {
    String url;
    /**
     * A target size; the image is only resized when both values are above zero.
     */
    int width, height;

    public PhotoGet(String url, int width, int height, int priority, int layoutId, boolean ignore) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream yields null for data that is not an image, and that null is
                // returned unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Resizing ignores the aspect ratio: an 800x600 photo asked for as 200x200 comes
                // out stretched to a square.
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
