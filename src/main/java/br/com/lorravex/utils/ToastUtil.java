package br.com.lorravex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast on the main thread, whichever thread asks for it.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        // The string is resolved on the caller's thread, before posting.
        show(context, context.getString(resId), duration);
    }

    public static void show(final Context context, final String message, final int duration) {
        // Posted even from the main thread, so the toast shows after the caller's current work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context lets the toast show after the caller's activity has
                // finished.
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }
}
