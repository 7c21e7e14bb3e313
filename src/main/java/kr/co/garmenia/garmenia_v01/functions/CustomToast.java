/*
 * Lazily created singleton that holds an application context and shows toasts on the main thread.
 * Called there, it shows the toast at once; from another thread, it posts the toast to the main
 * looper.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts through the application context of the first caller, from any thread.
 */
public class CustomToast {
    private static CustomToast instance;
    private final Context context;

    private CustomToast(Context context) {
        // Holding the application context keeps no activity alive. Contexts passed by later
        // callers are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized CustomToast getInstance(Context context) {
        if (instance == null) instance = new CustomToast(context);
        return instance;
    }

    public void showToast(String msg, int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        };
        // A toast must be made on a Looper thread. Posting lets background callers use this, and
        // their toast appears after the current main-thread work finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
