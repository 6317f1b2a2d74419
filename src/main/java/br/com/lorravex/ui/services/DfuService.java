/*
 * Points the DfuBaseService progress notifications at DfuNotificationActivity, so tapping one
 * opens that screen.
 */
package br.com.lorravex.ui.services;

import android.app.Activity;

import br.com.lorravex.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
		return DfuNotificationActivity.class;
    }
}
