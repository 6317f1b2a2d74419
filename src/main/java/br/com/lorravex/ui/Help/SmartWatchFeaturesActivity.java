package br.com.lorravex.ui.Help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.FragmentHostActivity;
import br.com.lorravex.utils.ToastUtil;

/**
 * The watch's features (FirmwareFragment), and the entry to the firmware update, whose result
 * codes are 53 (done) and 64 (error or aborted).
 */
public class SmartWatchFeaturesActivity extends FragmentHostActivity {

    static final int REQUEST_FIRMWARE_UPDATE = 1;

    @Override
    protected Fragment createFragment() {
        return new FirmwareFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smartwatch_features;
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        super.initComplete(savedInstanceState);
        findViewById(R.id.btn_firmware_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SmartWatchFeaturesActivity.this, FirmwareUpdateActivity.class),
                        REQUEST_FIRMWARE_UPDATE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FIRMWARE_UPDATE && (resultCode == 53 || resultCode == 64)) {
            ToastUtil.show(this, resultCode == 53 ? R.string.firmware_update_done : R.string.firmware_update_error, Toast.LENGTH_LONG);
        }
    }
}
