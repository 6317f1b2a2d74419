/*
 * Broadcast receiver whose onReceive takes no action for any broadcast.
 */
package br.com.lorravex.ui.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SincronizeAlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
