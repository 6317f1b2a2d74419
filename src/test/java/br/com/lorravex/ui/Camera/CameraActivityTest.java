package br.com.lorravex.ui.Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;

import com.bestmafen.smablelib.component.StandInWatch;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks which camera opens depending on who started the screen, and that a picture gets stored in
 * MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Camera ids as registered with ShadowCamera: back 0, front 1.
     */
    private static final int BACK = 0;
    private static final int FRONT = 1;

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        // ShadowCamera info is static, so it is cleared before and after each test to keep it from
        // leaking into others.
        ShadowCamera.clearCameraInfo();
        addCamera(BACK, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(FRONT, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The first stored picture gets id 1.
        shadowOf(app.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(),
                new ByteArrayOutputStream());
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void watchShutterOpensBackCameraAndTheNextPressStoresAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestApp.connectWatch(false);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, pressShutter()).setup();
        // The camera is opened only once the preview surface exists.
        showPreview(controller.get());
        // A screen started by the watch uses the back camera.
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());

        // The next press: Android pauses the singleTop screen, hands it the intent and resumes it.
        controller.pause().newIntent(pressShutter()).resume();

        assertPictureStored();
    }

    @Test
    public void selfieTileOpensFrontCameraAndTheButtonStoresAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With CAME_FROM_BAND false, the screen uses the front camera.
        Intent selfie = new Intent(app, CameraActivity.class).putExtra("CAME_FROM_BAND", false);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, selfie).setup().get();
        showPreview(activity);
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());

        activity.findViewById(R.id.btn_take_photo).performClick();

        assertPictureStored();
    }

    @Test
    public void withoutCameraPermissionItAsksForIt() {
        Intent fromWatch = new Intent(app, CameraActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, fromWatch).setup().get();

        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.CAMERA));
    }

    /** The watch's shutter button; Application starts the camera screen for it. */
    private Intent pressShutter() {
        StandInWatch.get().pressShutter();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is started from the Application context, not from an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** The window's surface appears, as it does on a device once the screen is shown. */
    private static void showPreview(CameraActivity activity) {
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.camera_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every registered callback is notified, as the platform would do.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private void assertPictureStored() {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Exactly one insert: the first shutter press only opened the camera, and the second
        // stored one picture.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(app.getString(R.string.camera_photo_saved), ShadowToast.getTextOfLatestToast());
    }
}
