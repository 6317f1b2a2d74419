package br.com.lorravex.ui.Camera;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.utils.RequestPermissionUtil;

import java.io.OutputStream;

/**
 * Remote camera. The watch's shutter opens it (Application.onTakePhoto, no extra: back camera) and
 * the home screen's selfie tile opens it with "CAME_FROM_BAND" false (front camera). Each later
 * shutter press from the watch starts it again; being singleTop, it gets the press in onNewIntent
 * and takes another picture. Pictures go to MediaStore, where the gallery finds them.
 */
public class CameraActivity extends BaseActivity {

    SurfaceView mPreview;

    Camera mCamera;

    int mFacing;

    boolean mSurfaceReady;

    boolean mPreviewing;

    /**
     * A press that came while the preview was not running (paused, or still taking the last
     * picture); it is taken as soon as the preview starts.
     */
    boolean mShotPending;

    boolean mPermissionAsked;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFacing = getIntent().getBooleanExtra("CAME_FROM_BAND", true)
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    protected void initView() {
        mPreview = (SurfaceView) findViewById(R.id.camera_preview);
        mPreview.getHolder().addCallback(mSurfaceCallback);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another press of the watch's shutter; the camera chosen at the start stays.
        takePicture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics(getResources().getString(R.string.camera_title).toUpperCase());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!mPermissionAsked) {
            // Asked once; the answer comes back in onRequestPermissionsResult, then onResume runs again.
            mPermissionAsked = true;
            RequestPermissionUtil.getInstance().cameraPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            mPreviewing = false;
        }
    }

    /**
     * Opens the camera facing the wanted way, or camera 0 when there is none, turned for the
     * portrait screen.
     */
    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, info);
            // The front camera's preview is mirrored, so it turns the other way.
            mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(info.orientation);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            return;
        }
        if (mShotPending) {
            takePicture();
        }
    }

    private void takePicture() {
        if (!mPreviewing) {
            mShotPending = true;
            return;
        }
        mShotPending = false;
        mPreviewing = false;
        mCamera.takePicture(null, null, mPictureCallback);
    }

    private void savePicture(byte[] jpeg) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = null;
        try {
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = getContentResolver().openOutputStream(uri);
            out.write(jpeg);
            out.close();
            Toast.makeText(this, R.string.camera_photo_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            if (uri != null) {
                getContentResolver().delete(uri, null, null);
            }
            Toast.makeText(this, R.string.camera_photo_not_saved, Toast.LENGTH_SHORT).show();
        }
    }

    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            savePicture(data);
            // Taking a picture stops the preview.
            startPreview();
        }
    };

    SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceReady = true;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceReady = false;
            if (mCamera != null) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
        }
    };
}
