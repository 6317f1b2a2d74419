/*
 * Undo action that puts a saved alarm back at its old adapter position, stores the resulting list,
 * refreshes that row and writes the whole list to the watch.
 */
package br.com.lorravex.utils;

import android.content.Context;
import android.view.View;

import br.com.lorravex.adapters.AlarmAdapter;
import br.com.lorravex.presenters.PreferenceController;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaAlarm;

import java.util.List;

public class AlarmSnackBarActionClickListener implements View.OnClickListener {
	
	private AlarmAdapter mAlarmAdapter;

	private SmaAlarm mSmaAlarm;

	private int mPosition;

	private Context mContext;

	public AlarmSnackBarActionClickListener(AlarmAdapter alarmAdapter, int position, SmaAlarm smaAlarm, Context context) {
		this.mAlarmAdapter = alarmAdapter;
		this.mPosition = position;
		this.mSmaAlarm = smaAlarm;
		this.mContext = context;
	}

	@Override
	public void onClick(View view) {
		// addItemAt returns the updated list, so the preferences and the watch both receive the
		// alarm that was put back.
		List<SmaAlarm> smaAlarms = mAlarmAdapter.addItemAt(mPosition, mSmaAlarm);
		PreferenceController.getInstance(mContext).setAlarms(smaAlarms);
		mAlarmAdapter.notifyItemInserted(mPosition);
		SmaManager.getInstance().write((byte) 0x02, (byte) 0x2C, smaAlarms);
	}
}
