/*
 * Keeps alarm-related state and a listener for alarm results; its only behavior is storing the
 * AlarmControllerCallback that reports an alarm list or an error.
 */
package br.com.lorravex.presenters;

import android.content.SharedPreferences;
import android.os.Handler;

import br.com.lorravex.models.User;

public class AlarmController {

    private static AlarmController instance;
    private AlarmControllerCallback mAlarmControllerCallback;
    private SharedPreferences mSharedPreferences;
    private User mUser;
    private Handler mHandler = new Handler();

    public void setAlarmControllerCallback(AlarmControllerCallback callback){
        this.mAlarmControllerCallback = callback;
    }
}
