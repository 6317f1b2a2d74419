/*
 * Asks for Android runtime permissions and for notification-listener access from one shared
 * object. allPermissions checks the permission groups its flags select and sends the missing ones
 * to the system in one request. Then, if notification access is wanted, it checks the secure
 * setting through isNotificationServiceEnabled and shows the dialog from
 * buildNotificationServiceAlertDialog. checkPermissions tests the same flag groups without asking,
 * so a caller can test first and request only when it returns false. cameraPermissions is a
 * narrower request for storage and camera, and the answers to any request arrive in the activity's
 * own callback, not here.
 */
package br.com.lorravex.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import br.com.lorravex.R;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionUtil {

    /**
     * Intent action of the system screen where the user turns notification listeners on, passed as
     * a literal string to the Intent in the positive button.
     */
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Secure settings key whose value lists the enabled listener components, read by
     * isNotificationServiceEnabled.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";


    private static RequestPermissionUtil instance;
    /**
     * Holds the latest dialog built by allPermissions; each call that finds the listener off
     * replaces it with a new one.
     */
    private AlertDialog enableNotificationListenerAlertDialog;

    /**
     * Created on the first call and returned to every later caller, so the dialog field is common
     * to all of them.
     */
    public static RequestPermissionUtil getInstance() {
        if (instance == null) {
            instance = new RequestPermissionUtil();
        }
        return instance;
    }

    /**
     * Each flag selects a group; only permissions not yet granted join the list, and all of them
     * go out in a single request. Example: with location and camera on, fine location granted,
     * coarse denied and camera denied, the list is coarse, fine, camera.
     */
    public void allPermissions(AppCompatActivity activity,boolean enabledAccessLocationPermission,boolean enabledExternalStorage,boolean enableNotificationPermission,
                               boolean enabledCameraPermission, boolean enabledBootPermission) {
        List<String> listPermissions = new ArrayList<>();
        // Runtime checks and requests happen only on API 23 and up; below that the list stays
        // empty and only the notification-listener step at the end can run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckFineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheckExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckPhoneState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            int permissionCheckContact = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
            int permissionCheckSMS = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS);
            int permissionCheckCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int permissionCheckBootcomplet = ContextCompat.checkSelfPermission(activity,Manifest.permission.RECEIVE_BOOT_COMPLETED);
            // The listener-binding permission is checked by its string name; listener access
            // itself is judged separately through the secure setting at the end.
            int permissionCheckPush = ContextCompat.checkSelfPermission(activity,"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");

            if(enabledAccessLocationPermission) {

                // If either location permission is missing, both are added, coarse first, so this
                // method never asks for just one of them.
                if (permissionCheckFineLocation != PackageManager.PERMISSION_GRANTED
                        || permissionCheckCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    listPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }

            if(enabledExternalStorage){
                if (permissionCheckExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            if(enableNotificationPermission){
                if (permissionCheckPhoneState != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.READ_PHONE_STATE);
                }
                if (permissionCheckContact != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.READ_CONTACTS);
                }
                if (permissionCheckSMS != PackageManager.PERMISSION_GRANTED) {
                    // RECEIVE_SMS is not checked on its own; it joins the request only when
                    // READ_SMS is missing.
                    listPermissions.add(Manifest.permission.READ_SMS);
                    listPermissions.add(Manifest.permission.RECEIVE_SMS);
                }
                if (permissionCheckPush != PackageManager.PERMISSION_GRANTED) {
                    // These two are added together, keyed on the listener-binding check alone;
                    // RECEIVE_WAP_PUSH has no check of its own.
                    listPermissions.add(Manifest.permission.RECEIVE_WAP_PUSH);
                    listPermissions.add("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
                }
            }

            if(enabledBootPermission){
                if(permissionCheckBootcomplet != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
                }
            }

            if(enabledCameraPermission){
                if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.CAMERA);
                }
            }

            if (listPermissions.size() > 0) {
                // Request code 1 is also used by cameraPermissions, so the activity's result
                // callback cannot tell the two requests apart by code.
                ActivityCompat.requestPermissions(activity, listPermissions.toArray(new String[listPermissions.size()]), 1);
            }
        }

        // This step sits outside the API check and runs on every version. The dialog shows
        // whenever notification access is wanted and the setting lacks this package, whether or
        // not a runtime request was sent above.
        if (enableNotificationPermission && !isNotificationServiceEnabled(activity)) {
            enableNotificationListenerAlertDialog = buildNotificationServiceAlertDialog(activity);
            enableNotificationListenerAlertDialog.show();
        }
    }

    /**
     * Covers storage and camera only, with no flags. The context must be an Activity, or the cast
     * throws ClassCastException once something is missing.
     */
    public void cameraPermissions(Context context){
        List<String> listPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            if (permissionCheckExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.CAMERA);
            }

            if (listPermissions.size() > 0) {
                ActivityCompat.requestPermissions((Activity) context, listPermissions.toArray(new String[listPermissions.size()]), 1);
            }
        }
    }

    /**
     * Reads every permission even when its flag is off, but only flagged results count. It has no
     * API-level branch, and it says nothing about the notification-listener setting.
     */
    public boolean checkPermissions(Context activity, boolean enabledAccessLocationPermission, boolean enabledExternalStorage, boolean enableNotificationPermission,
                                    boolean enabledCameraPermission, boolean enabledBootPermission) {
        int permissionCheckFineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckPhoneState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int permissionCheckContact = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        int permissionCheckSMS = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS);
        int permissionCheckCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int permissionCheckBootcomplet = ContextCompat.checkSelfPermission(activity,Manifest.permission.RECEIVE_BOOT_COMPLETED);
        int permissionCheckPush = ContextCompat.checkSelfPermission(activity,"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");

        // Every enabled flag must be granted; with no flag set the result is true. The
        // notification case skips RECEIVE_SMS and RECEIVE_WAP_PUSH.
        return (!enabledAccessLocationPermission || (permissionCheckFineLocation == PackageManager.PERMISSION_GRANTED && permissionCheckCoarseLocation == PackageManager.PERMISSION_GRANTED))
                && (!enabledExternalStorage || permissionCheckExternalStorage == PackageManager.PERMISSION_GRANTED)
                && (!enableNotificationPermission || (permissionCheckPhoneState == PackageManager.PERMISSION_GRANTED && permissionCheckContact == PackageManager.PERMISSION_GRANTED && permissionCheckSMS == PackageManager.PERMISSION_GRANTED && permissionCheckPush == PackageManager.PERMISSION_GRANTED))
                && (!enabledBootPermission || permissionCheckBootcomplet == PackageManager.PERMISSION_GRANTED)
                && (!enabledCameraPermission || permissionCheckCamera == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Is Notification Service Enabled.
     * Verifica se o serviço de notificação está habilitado.
     *
     * @return True if is.
     */
    public boolean isNotificationServiceEnabled(AppCompatActivity activity) {
        // Access counts as enabled when any entry in the setting belongs to this package, whatever
        // its class name. Example: the value a.b/a.b.Listener:c.d/c.d.Other with package a.b gives
        // true on the first entry.
        String pkgName = activity.getPackageName();
        final String flat = Settings.Secure.getString(activity.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        // A null or empty setting skips the split and gives false.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                // Entries that don't parse as package/class give null and are skipped without
                // ending the loop.
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Build Notification Listener Alert Dialog.
     * Constrói o alerta para redirecionar o usuário ao local onde ele habilita o serviço de notificação.
     *
     * @return Alert dialog.
     */
    public AlertDialog buildNotificationServiceAlertDialog(AppCompatActivity activity){
        // Only builds the dialog; the caller decides when to show it, as allPermissions does right
        // away.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.notification_listener_service);
        alertDialogBuilder.setMessage(R.string.notification_listener_service_explanation);
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the listener settings screen. Nothing here reads the setting again
                // afterwards, so the user's choice is only seen on a later
                // isNotificationServiceEnabled call.
                activity.startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    // Cancel adds no action; the dialog closes on its own, as AlertDialog buttons
                    // do.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return alertDialogBuilder.create();
    }
}
