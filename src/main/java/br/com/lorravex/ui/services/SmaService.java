package br.com.lorravex.ui.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import br.com.lorravex.Application;
import br.com.lorravex.R;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.ui.SplashScreem.SplashScreenActivity;

import com.bestmafen.smablelib.component.SmaManager;

/**
 * Keeps the watch link in the background, with an ongoing notification. Application starts it
 * (a foreground start from API 26); START_CONNECTION_SERVICE, or no action, connects the bound
 * watch; STOP_CONNECTION_SERVICE disconnects it and stops the service.
 */
public class SmaService extends Service {

    private static final String CHANNEL_ID = "sma_service";

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate so every start path goes foreground; after startForegroundService the
        // system stops an app that does not do so soon.
        startForeground(Application.NOTIFICATION_ID.FOREGROUND_SERVICE, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service after START_STICKY.
        String action = intent != null ? intent.getAction() : null;
        if (Constant.STOP_CONNECTION_SERVICE.equals(action)) {
            // connect(false) drops the watch link before the service ends.
            SmaManager.getInstance().connect(false);
            stopForeground(true);
            stopSelf();
            // Not sticky, so the system does not bring the stopped service back.
            return START_NOT_STICKY;
        }
        // Started by Application, or restarted by the system with no intent.
        if (SmaManager.getInstance().isBond()) {
            SmaManager.getInstance().connect(true);
        }
        // Sticky: if the process is killed, the system recreates the service with a null intent,
        // which reconnects as above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The ongoing notification; a tap opens the app at its launcher screen.
     */
    private Notification buildNotification() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.setAction(Constant.MAIN_ACTION);
        // NEW_TASK with CLEAR_TASK replaces any existing task, so the app restarts at the splash
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE exists from API 23; from API 31 a pending intent must declare its
        // mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from API 26; creating one that exists again does not change its
            // importance. IMPORTANCE_MIN keeps the icon out of the status bar.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.sma_service_channel), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.sma_service_title))
                .setContentIntent(pendingIntent)
                .build();
    }
}
