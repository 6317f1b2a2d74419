package br.com.lorravex.ui.Home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.User;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Account.LoginActivity;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the profile tab: showing the user, editing and syncing it, the avatar and
 * sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabLayoutTest {

    private Application app;
    private User user;
    private HomeActivity home;
    private ProfileTabLayout profile;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        user = TestApp.signIn();
    }

    /**
     * The main looper is idled before getInstance, so profile is the tab of this activity.
     */
    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        profile = ProfileTabLayout.getInstance();
    }

    @Test
    public void profileShowsTheUser() {
        open();
        // The expected values are those of the account TestApp.signIn creates.
        assertEquals("Ana Souza", profile.mUserName.getText().toString());
        assertEquals(user.getEmail(), profile.mUserEmail.getText().toString());
        assertEquals("36 anos", profile.mBirthday.getText().toString());
        assertEquals("Feminino", profile.mGender.getText().toString());
        assertEquals("170 cm", profile.mHeight.getText().toString());
        assertEquals("65 kg", profile.mWeight.getText().toString());
    }

    @Test
    public void editsAreStoredSentToTheServerAndTheWatch() {
        TestApp.connectWatch(true);
        open();

        // The edit panels are found through the activity's views, and the looper is idled after
        // each confirm.
        profile.mBtnWeight.performClick();
        ((EditText) home.findViewById(R.id.edt_weight)).setText("70.5");
        modalClick(R.id.btn_confirm_weight);
        profile.mBtnHeight.performClick();
        ((EditText) home.findViewById(R.id.edt_height)).setText("175");
        modalClick(R.id.btn_confirm_height);
        profile.mBtnGender.performClick();
        RadioGroup genders = (RadioGroup) home.findViewById(R.id.list_items);
        ((RadioButton) genders.getChildAt(0)).setChecked(true);
        modalClick(R.id.btn_confirm);
        profile.mBtnBirthday.performClick();
        ((DatePicker) home.findViewById(R.id.date_picker)).updateDate(1985, 0, 20);
        modalClick(R.id.btn_confirm);

        assertEquals("70.5 kg", profile.mWeight.getText().toString());
        User stored = PreferenceController.getInstance(app).getUser();
        assertEquals(175, (int) stored.getHeight());
        assertEquals("m", stored.getGender());
        assertTrue(stored.getBirthday().startsWith("1985-01-20"));
        final JsonObject[] onServer = new JsonObject[1];
        // The server is updated asynchronously. The birthday was edited last, so it is the field
        // polled for. The other fields are then checked from the same response.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                onServer[0] = TestApp.request("GET", "api/v2/user", null, user).getAsJsonObject("data");
                return onServer[0].get("birthday").getAsString().startsWith("1985");
            }
        });
        assertEquals(70.5f, onServer[0].get("weight").getAsFloat(), 0.01f);
        assertEquals(175, onServer[0].get("height").getAsInt());
        assertEquals("m", onServer[0].get("gender").getAsString());
        assertEquals(70.5f, StandInWatch.get().getUserInfo().weight, 0.01f);
        assertEquals(1, StandInWatch.get().getUserInfo().gender);
    }

    @Test
    public void editWithoutAWatchIsStillStored() {
        open();
        profile.mBtnHeight.performClick();
        ((EditText) home.findViewById(R.id.edt_height)).setText("181");
        modalClick(R.id.btn_confirm_height);

        assertEquals(181, (int) PreferenceController.getInstance(app).getUser().getHeight());
        // No watch was connected, so nothing is sent to it.
        assertNull(StandInWatch.get().getUserInfo());
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndKept() throws Exception {
        // Camera and storage are granted first, so the avatar click goes straight to the source
        // chooser.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        profile.mUserAvatar.performClick();
        modalClick(R.id.btn_gallery_choose);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A seven-byte body. The upload passes if the stored URL serves back the same number of
        // bytes.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The image URL points at the test server only once the upload is done.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceController.getInstance(app).getUser().getImage_url().startsWith("http://127.0.0.1");
            }
        });
        String url = PreferenceController.getInstance(app).getUser().getImage_url();
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(jpeg.length, readAll(in));
        }
    }

    @Test
    public void signOutClearsTheSessionAndUnbindsTheWatch() {
        TestApp.connectWatch(true);
        open();
        // Sign-out asks first. Confirming must open login with logout set, unbind the watch, clear
        // the settings and finish the activity.
        profile.getView().findViewById(R.id.sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("logout", false));
        assertFalse(SmaManager.getInstance().isBond());
        assertNull(PreferenceController.getInstance(app).getUserSettings());
        assertTrue(home.isFinishing());
    }

    private void modalClick(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts bytes until read returns -1 at the end of the stream.
     */
    private int readAll(InputStream in) throws Exception {
        int n = 0;
        while (in.read() >= 0) {
            n++;
        }
        return n;
    }
}
