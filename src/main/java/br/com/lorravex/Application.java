/*
 * Sets up process-wide services when the app starts. It turns on Bugsnag crash reporting and
 * installs a default handler that reports any uncaught exception and then ends the process. It
 * starts the notification-listener and SMA services, initialises the SMA watch SDK singleton and
 * registers one callback for watch events. Each callback posts its work to the main-thread
 * handler: the phone ringing for find-phone, opening the camera, broadcasting the connection state
 * and pushing settings after login, and storing the step goal read from the watch. It also loads
 * the default alarm ringtone and sets the default font.
 */
package br.com.lorravex;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Camera.CameraActivity;
import br.com.lorravex.ui.services.NotificationListenerRefactored;
import br.com.lorravex.ui.services.SmaService;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaUserInfo;
import com.bugsnag.android.Bugsnag;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Application extends MultiDexApplication {

    /**
     * Static so other code can read it without the instance. It is false until the first login
     * callback, then holds the latest login result, but only if nothing before it in that callback
     * threw.
     */
    public static boolean isConnected = false;

    /**
     * Sma sdk
     */
    SmaManager mSmaManager;
    SimpleSmaCallback mSimpleSmaCallback;
    /**
     * Default alarm ringtone used for find-phone; while it is null, find-phone events do nothing.
     */
    Ringtone mRingtone;
    /**
     * Created along with the Application, which Android builds on the main thread, so everything
     * posted here runs on the main looper, including UI and ringtone calls coming from SDK
     * callbacks.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugsnag is initialised before the default handler is installed, so
        // handleUncaughtException can report through it.
        Bugsnag.init(this);
        // Setup handler for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException (Thread thread, Throwable e)
            {
                handleUncaughtException (thread, e);
            }
        });
        // Any failure to start the services is swallowed so SDK setup, the ringtone and fonts
        // below still run.
        try {
            // From API 26 a service started in the background must use startForegroundService, and
            // the platform then requires it to call startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), NotificationListenerRefactored.class));
                startForegroundService(new Intent(getApplicationContext(), SmaService.class));
            } else {
                startService(new Intent(getApplicationContext(), NotificationListenerRefactored.class));
                startService(new Intent(getApplicationContext(), SmaService.class));
            }
        }catch (Exception e)
        {
        }
        // The SDK is initialised with this context before the callback is added; mSmaManager keeps
        // what addSmaCallback returns and is used by the login callback and updateWatchSettings.
        SmaManager.getInstance().init(this);
        mSmaManager = SmaManager.getInstance().addSmaCallback(mSimpleSmaCallback = new SimpleSmaCallback() {

            @Override
            public void onFindPhone(final boolean start) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRingtone != null) {
                            if (start)
                                mRingtone.play();
                            else if (mRingtone.isPlaying())
                                mRingtone.stop();
                        }
                    }
                });
            }

            @Override
            public void onTakePhoto() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // Application context, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onLogin(final boolean ok) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            Intent intent = new Intent("br.com.lorravex.watch.intent_connection");
                            if (ok) {
                                sendBroadcast(intent);
                                updateWatchSettings();
                            } else {
                                // The same intent is reused with its action replaced.
                                intent.setAction("br.com.lorravex.watch.intent_no_connection");
                                sendBroadcast(intent);
                                mSmaManager.write((byte) 2, (byte) 38, true);
                            }
                            isConnected = ok;
                        }catch (Throwable ex){}

                    }
                });
            }

            @Override
            public void onGoalChange() {
            }

            @Override
            public void onReadGoal(int goal) {
                // A goal of zero or less from the watch is ignored and the stored goal is kept.
                // Before the first sign-in there are no settings to keep it in.
                UserSettings goalsSettings = PreferenceController.getInstance(getApplicationContext()).getUserSettings();
                if(goal > 0 && goalsSettings != null){
                    goalsSettings.setGoals(goal);
                    PreferenceController.getInstance(getApplicationContext()).setUserSettings(goalsSettings);
                }
            }
        });

        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        mRingtone = RingtoneManager.getRingtone(getApplicationContext(), alarmUri);
        // Setup the custom fonts.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/helvetica_normal.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

    }

    /**
     * Nested interface used only as a constant holder; its field is implicitly public static
     * final.
     */
    public interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 101;
    }

    /**
     * Called after a successful login. It sends three setting writes in order, then the stored
     * user profile if one exists. An exception stops the remaining writes and is only logged.
     */
    public void updateWatchSettings(){
        try{
            mSmaManager.write((byte) 2, (byte) 35, new byte[] {0x01});
            mSmaManager.write((byte) 2, (byte) 39, true);
            mSmaManager.write((byte) 2, (byte) 38, true);
            if(PreferenceController.getInstance(this).getUser() != null)
                updateUser(PreferenceController.getInstance(this).getUser());
        }catch (Exception e){
            Log.d("updateWatchSettings", e.getMessage());
        }
    }

    /**
     * Copies the user's gender, age, height and weight into the SDK type; a null height or weight
     * is sent as 0, and 175 becomes 175.0f. Nothing is sent while the SDK reports no login.
     */
    public void updateUser(User user){
        SmaUserInfo smaUserInfo = new SmaUserInfo();
        smaUserInfo.gender = user.getSmaGender();
        smaUserInfo.age = user.getAge();
        smaUserInfo.height = user.getHeight() != null ? user.getHeight().floatValue() :0;
        smaUserInfo.weight = user.getWeight() != null ? user.getWeight().floatValue() :0;
        if(SmaManager.getInstance().isLoggedIn())
            SmaManager.getInstance().write((byte) 2, (byte) 16, smaUserInfo);
    }

    /**
     * Returns the SDK singleton directly, not the instance field, so it needs no Application
     * instance.
     */
    public static SmaManager getSmaManager() {
        return SmaManager.getInstance();
    }

    /**
     * Prints the trace, reports it to Bugsnag, then ends the process with status 1, so the app
     * does not keep running after a crash.
     */
    public void handleUncaughtException (Thread thread, Throwable e)
    {
        e.printStackTrace();
        Bugsnag.notify(e);
        System.exit(1);
    }
}
