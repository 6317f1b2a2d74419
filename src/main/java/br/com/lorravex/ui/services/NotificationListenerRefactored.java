/*
 * Relays posted system notifications to the watch through a local broadcast that is sent and
 * received inside this service. onNotificationPosted packs the title, text and package name into
 * an intent. The inner receiver, registered in onCreate and removed in onDestroy, filters that
 * intent and writes it through SmaManager. The last-posted fields are shared service state that
 * the receiver uses to drop repeats within 30 seconds. On API 26 and later, onCreate first runs
 * the service in the foreground under its own channel.
 */
package br.com.lorravex.ui.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import br.com.lorravex.R;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.utils.StringUtils;

import com.bestmafen.smablelib.component.SmaManager;

import java.util.Date;
import java.util.List;

public class NotificationListenerRefactored extends NotificationListenerService {

	private String TAG = this.getClass().getSimpleName();
	private NLServiceReceiver nlServiceReceiver;
	/**
	 * Time, title and text of the last notification sent to the watch; null until the first send,
	 * which the duplicate check tests for.
	 */
	private Date lastPostedDate;
	private String lastPostedMessage;
	private String lastPostedTitle;

	@Override
	public void onListenerConnected() {
		Log.d(TAG, "Listener connected...");
		super.onListenerConnected();
	}

	@Override
	public void onCreate() {
		Log.d(TAG, "Listener created...");
		super.onCreate();

		// Channels and this foreground notification exist only from Android 8.0; older versions
		// skip the step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "notification_service";
			String CHANNEL_NAME = "Serviço de Notificações";

			startServiceForeground(2, CHANNEL_ID, CHANNEL_NAME);
		}

		//we register the receiver
		nlServiceReceiver = new NLServiceReceiver();
		IntentFilter filter = new IntentFilter();
		// Must equal the action set in onNotificationPosted, or the receiver never fires.
		filter.addAction("br.com.lorravex.ui.services.NOTIFICATION_LISTENER");
		LocalBroadcastManager.getInstance(this).registerReceiver(nlServiceReceiver, filter);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startServiceForeground(int notificationid, String channelId, String channelName) {
		NotificationChannel chan = new NotificationChannel(channelId,
				channelName, NotificationManager.IMPORTANCE_NONE);
		chan.setLightColor(Color.BLUE);
		chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		assert manager != null;
		manager.createNotificationChannel(chan);

		// Support library 25 has no channel-aware NotificationCompat.Builder; this method runs on
		// API 26+ only, where the platform builder takes the channel.
		Notification.Builder notificationBuilder = new Notification.Builder(this, channelId);
		Notification notification = notificationBuilder.setOngoing(true)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Serviço ativo em segundo plano")
				.setPriority(Notification.PRIORITY_MIN)
				.setCategory(Notification.CATEGORY_SERVICE)
				.build();

		if(channelId != null) {
			startForeground(notificationid, notification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "Listener binded...");
		return super.onBind(intent);
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "Listener destroyed...");
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(nlServiceReceiver);
	}

	@Override
    public void onNotificationPosted(StatusBarNotification sbn) {
		Log.d(TAG, "Listener notification posted...");

		try {
			// Notifications without an android.title extra are dropped. A missing android.text
			// becomes the literal string "null" through String.valueOf, which the receiver then
			// refuses.
			if(sbn.getNotification().extras.getCharSequence("android.title") != null) {
				Intent intent = new Intent("br.com.lorravex.ui.services.NOTIFICATION_LISTENER");
				String title = sbn.getNotification().extras.getCharSequence("android.title") != null ? String.valueOf(sbn.getNotification().extras.getCharSequence("android.title")) : "Notificação";
				String notification = String.valueOf(sbn.getNotification().extras.getCharSequence("android.text"));
				String packName = sbn.getPackageName() != null ? sbn.getPackageName() : "";
				intent.putExtra("title", title);
				intent.putExtra("notification", notification);
				intent.putExtra("packname", packName);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}
		} catch (Throwable t) {
			Log.e(TAG, t.getMessage());
		}
    }

	@Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
		Log.d(TAG, "Listener Notification Removed...");
    }

	/*
		Forwards broadcast notifications to the watch, skipping rejected and recently repeated ones
	*/
	class NLServiceReceiver extends BroadcastReceiver {
		SmaManager smaManager;
		String title;
		String message;

		@Override
        public void onReceive(Context context, Intent intent) {
            try {
				// Both lists are read on every broadcast, so a change to the chosen apps applies
				// to the next notification.
				String[] mRejectedMessages = context.getResources().getStringArray(R.array.rejected_messages);
            	List<String> apps = PreferenceController.getInstance(context).getAppsShouldNotify();

				smaManager = SmaManager.getInstance();
				title = intent.getStringExtra("title");
				// Accents are stripped before comparing and sending; a missing extra becomes an
				// empty string, which still passes the checks below.
				message = intent.getStringExtra("notification") != null ? StringUtils.unaccent(intent.getStringExtra("notification")) : "";

				Log.d(TAG, "Notification Receiver...");
				Log.d(TAG, intent.getStringExtra("packname"));

				// Sends only when SmaManager reports a login and the source package is in the
				// chosen app list; an empty list blocks every notification.
				if(message != null && !message.equalsIgnoreCase("null") && smaManager.isLoggedIn() && apps.size() > 0 && apps.contains(intent.getStringExtra("packname"))) {

					// A whole-text, case-insensitive match with any rejected string drops the
					// notification; partial matches pass.
					if(mRejectedMessages.length > 0) {
						for(String rejected : mRejectedMessages) {
							if(rejected.equalsIgnoreCase(message)) {
								return;
							}
						}
					}

					if (lastPostedDate != null) {
						// Duplicates are the same title and text, ignoring case, within 30
						// seconds. Integer division truncates: a repeat 30.9 s later gives 30900 /
						// 1000 = 30, which is not over 30, so it is dropped; 31 s later it is
						// sent.
						long diff = (new Date().getTime() - lastPostedDate.getTime()) / 1000;
						if (!(diff > 30)) {
							if (lastPostedMessage != null
									&& lastPostedMessage.equalsIgnoreCase(message)
									&& lastPostedTitle != null
									&& lastPostedTitle.equalsIgnoreCase(title)) {
								return;
							}
						}
					}

					smaManager.write((byte) 0x04, (byte) 0x01, title, message);
					smaManager.write((byte) 0x04, (byte) 0x52, title, message);

					// Updated only when both writes above return without throwing, so a failed
					// send does not suppress a later identical one.
					lastPostedDate = new Date();
					lastPostedMessage = message;
					lastPostedTitle = title;
				}
            } catch (Exception e) {
                Log.d(TAG, "Notification Receiver Error...");
            }
        }
    }
}
