/*
 * On each broadcast, reads the saved WaterSettings as JSON from SharedPreferences and checks
 * whether the current hour is a reminder hour within its first ten minutes. It then maps the
 * weekday name to an index from 0 for Sunday to 6 for Saturday and posts a reminder only if that
 * day's flag is set. create builds a notification that opens WaterAlertActivity, vibrates, and
 * plays the default notification sound.
 */
package br.com.lorravex.ui.recievers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import br.com.lorravex.R;
import br.com.lorravex.models.WaterSettings;
import br.com.lorravex.ui.Water.WaterAlertActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaterAlarmReceiver extends BroadcastReceiver {

    SharedPreferences mPreferences;
    /**
     * Reminder hours on the 24-hour clock, every two hours from 8 to 22.
     */
    final List<Integer> times = Arrays.asList( 8, 10, 12, 14, 16, 18, 20, 22 );
    Gson mGson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Read again on every broadcast, so the latest saved choice applies without restarting
        // anything.
        mPreferences = context.getSharedPreferences( "br.com.lorravex" , Context.MODE_PRIVATE);

        Calendar cal = Calendar.getInstance();

        Type type = new TypeToken<WaterSettings>(){}.getType();

        WaterSettings mWaterAlarms = mGson.fromJson( mPreferences.getString("br.com.lorravex.water", ""), type);

        // Locale.US keeps the day names in English, so the switch labels match whatever language
        // the device uses.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
        // "H" gives the hour from 0 to 23 without padding, ready for parseInt. At 14:05 the hour
        // 14 is in the list and minute 5 is under 10, so it passes; at 14:30 or 13:05 nothing
        // happens.
        SimpleDateFormat sdfTime = new SimpleDateFormat("H");
        Date d = new Date();
        String dayOfTheWeek = sdf.format(d);

        // Only notify during the first minutes of one of the reminder hours
        if ( times.indexOf( Integer.parseInt(sdfTime.format(d))) > -1 && cal.get(Calendar.MINUTE) < 10 ) {

            // Sunday keeps the initial 0. Any unexpected name becomes -1, which matches no case
            // below, so no reminder is posted.
            int dayOfTheWeekIndex = 0;

            switch (dayOfTheWeek){
                case "Saturday": dayOfTheWeekIndex = 6;
                    break;
                case "Monday": dayOfTheWeekIndex = 1;
                    break;
                case "Sunday":
                    break;
                case "Wednesday": dayOfTheWeekIndex = 3;
                    break;
                case "Tuesday": dayOfTheWeekIndex = 2;
                    break;
                case "Thursday": dayOfTheWeekIndex = 4;
                    break;
                case "Friday": dayOfTheWeekIndex = 5;
                    break;
                default: dayOfTheWeekIndex = -1;
                    break;
            }


            // Each index checks only its own day's flag, so with days_of_week saved, Saturday and
            // Sunday stay silent.
            switch (dayOfTheWeekIndex){
                case 0: if ( mWaterAlarms.isEnabledSunday() )
                    create(context, intent);
                    break;
                case 1: if ( mWaterAlarms.isEnabledMonday() )
                    create(context, intent);
                    break;
                case 2: if ( mWaterAlarms.isEnabledTuesday() )
                    create(context, intent);
                    break;
                case 3: if ( mWaterAlarms.isEnabledWendnesday() )
                    create(context, intent);
                    break;
                case 4: if ( mWaterAlarms.isEnabledThrusday() )
                    create(context, intent);
                    break;
                case 5: if ( mWaterAlarms.isEnabledFriday() )
                    create(context, intent);
                    break;
                case 6: if ( mWaterAlarms.isEnabledSaturday() )
                    create(context, intent);
                    break;
            }
        }


    }
        
    private void create(Context context,Intent intent)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;

        Intent notificationIntent = new Intent(context, WaterAlertActivity.class);
        // Tapping the notification opens WaterAlertActivity; request code 0 and flags 0 reuse a
        // matching existing PendingIntent.
        pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setTicker("Mormaii Revolution");
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.drink_water));
        notificationBuilder.setContentText(context.getResources().getString(R.string.drink_water_message));
        notificationBuilder.setSmallIcon(R.drawable.ic_water_luncher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_water_luncher));
        notificationBuilder.setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();

        // Alternating off and on durations in milliseconds: wait 150, vibrate 300, wait 150,
        // vibrate 600.
        notification.vibrate = new long[]{150, 300, 150, 600};

        // Any failure while playing the ringtone is swallowed, so the notification is still
        // posted.
        try {
            Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ring = RingtoneManager.getRingtone(context, path);
            ring.play();
        } catch (Throwable ex) {}

        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // The fixed id is the drawable resource id, so each new reminder replaces the previous one
        // instead of stacking.
        notificationManager.notify(R.drawable.ic_water_luncher, notification);
    }
}
