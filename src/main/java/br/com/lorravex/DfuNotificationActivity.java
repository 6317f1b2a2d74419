package br.com.lorravex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.lorravex.ui.Help.FirmwareUpdateActivity;

/**
 * Opened by a tap on the DFU service's notification: when the app is not running, it starts the
 * firmware screen with the notification's extras; then it finishes, leaving the screen on top.
 */
public class DfuNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTaskRoot is true only when no other screen of the app is in this task; otherwise
        // finishing uncovers the firmware screen already open.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, FirmwareUpdateActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
        finish();
    }
}
