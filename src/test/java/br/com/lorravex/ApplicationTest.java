package br.com.lorravex;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationTest.PhoneWithAlarmSound.class)
public class ApplicationTest {

    /** The app on a phone that has an alarm sound and its ringer on, which the host lacks. */
    public static class PhoneWithAlarmSound extends Application {
        @Override
        public void onCreate() {
            // Every media source reports a 60 s duration, so the ringtone player can prepare and
            // play.
            ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
                @Override
                public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                    return new ShadowMediaPlayer.MediaInfo(60000, 0);
                }
            });
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
            super.onCreate();
        }
    }

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void findPhoneFromTheWatchPlaysAndStopsTheAlarmRingtone() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // false: bound over BLE only, without a classic Bluetooth bond.
        TestApp.connectWatch(false);

        StandInWatch.get().findPhone(true);
        // The watch's request reaches the app through the main looper, so it is run before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.mRingtone.isPlaying());

        StandInWatch.get().findPhone(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.mRingtone.isPlaying());
    }
}
