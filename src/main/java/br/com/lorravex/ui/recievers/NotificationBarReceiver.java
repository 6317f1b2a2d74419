/*
 * Broadcast receiver that shows a long toast on every broadcast, then reads a notification code
 * and data string from the intent extras. It passes them to changeInterceptedNotificationImage,
 * whose body is empty. The private notification method would log a message and, when the
 * SmaManager singleton is logged in and reports the 0x02/0x27 setting as enabled, write the
 * message and data with command bytes 0x04 and 0x52.
 */
package br.com.lorravex.ui.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bestmafen.smablelib.component.SmaManager;

import java.text.SimpleDateFormat;

public class NotificationBarReceiver extends BroadcastReceiver {

    SmaManager smaManager = SmaManager.getInstance();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "RECEIVED!!!!.", Toast.LENGTH_LONG).show();

        // A missing "Notification Code" extra gives -1, and a missing "Notification Data" extra
        // gives null.
        int receivedNotificationCode = intent.getIntExtra("Notification Code", -1);
        String receivedNotificationData = intent.getStringExtra("Notification Data");

        changeInterceptedNotificationImage(receivedNotificationCode, receivedNotificationData);

    }

    private void changeInterceptedNotificationImage(int notificationCode, String notificationData) {
    }

    private void notification(String message, String notificationData) {

        Log.d("TIPO DE MENSAGEM:", message);

        // The write happens only when both checks pass; otherwise the message is only logged.
        if (smaManager.isLoggedIn()) {

            boolean isMessageEnabled = smaManager.getEnabled(((byte) 0x02), ((byte) 0x27));
            if (isMessageEnabled) {
                smaManager.write(((byte) 0x04), ((byte) 0x52), message, notificationData);
            }
        }
    }

}
