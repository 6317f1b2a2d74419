/*
 * Edits one SmaAlarm taken from the fragment arguments, using hour and minute pickers, a name
 * field and seven day check boxes. initComplete fills the controls from the alarm and decodes its
 * repeat bits into the boxes. A tap on the host activity's save button runs saveAlarm, which
 * encodes the controls back into the alarm, sets it as the activity's RESULT_OK data and finishes
 * the activity. The day boxes are indexed Sunday first, in the order the view binding lists them.
 */
package br.com.lorravex.ui.Alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.dialogs.AlarmNameDialogPlusUtil;
import br.com.lorravex.dialogs.AlarmNameUtilCalback;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.ExtendedNumberPicker;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.util.SmaBleUtils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.BooleanUtils;

public class CreateAlarmFragment extends BaseFragment {
    @BindView(R.id.numberPickerHour)
    ExtendedNumberPicker mHour;
    @BindView(R.id.numberPickerMinute)
    ExtendedNumberPicker mMinute;
    @BindView(R.id.tv_alarm_name)
    TextView mAlarmName;
    @BindView(R.id.rl_name)
    RelativeLayout mAlarmNameButton;
    @BindViews({R.id.swt_alarm_sunday, R.id.swt_alarm_monday, R.id.swt_alarm_tuesday, R.id.swt_alarm_wednesday, R.id.swt_alarm_thursday, R.id.swt_alarm_friday, R.id.swt_alarm_saturday})
    List<CheckBox> mCheckBoxDateFields;

    /**
     * Kept from onAttach for the progress dialog and the error toast in saveAlarm.
     */
    Context mContext;
    ProgressDialogUtil mProgressDialogUtil;
    /**
     * The alarm being edited; saveAlarm writes into this object and returns it.
     */
    SmaAlarm mAlarm;
    Handler mHandler = new Handler();
    /**
     * The save button is found in the host activity's layout, not in this fragment's view.
     */
    TextView btnSave;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_create_alarm;
    }

    @Override
    public void init() {
        mProgressDialogUtil = ProgressDialogUtil.getInstance();
        // Uses the same key under which AlarmActivity sends its extra and under which saveAlarm
        // returns the result.
        mAlarm = getArguments().getParcelable("br.com.lorravex.alarm");
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {

        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        mHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 7 shows as 07.
                return String.format("%02d", value);
            }
        });

        mMinute.setMinValue(0);
        mMinute.setMaxValue(59);
        mMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        // The alarm is read from the arguments again here; if none is there, the controls stay as
        // they are.
        SmaAlarm alarm = getArguments().getParcelable("br.com.lorravex.alarm");
        if (alarm != null) {
            // Turns the repeat mask into seven 0/1 characters with the lowest bit last: repeat 17
            // gives binary 10001, which is read as the decimal number 10001 and padded to 0010001.
            String days = String.format("%07d", Integer.parseInt(Integer.toBinaryString(alarm.getRepeat())));
            mAlarmName.setText(alarm.getTag());

            Calendar calendar = Calendar.getInstance();
            // Hour and minute are taken from the stored millis as read in GMT.
            calendar.setTimeInMillis(alarm.getTime());
            calendar.setTimeZone(TimeZone.getTimeZone("GMT-0"));
            mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(calendar.get(Calendar.MINUTE));

            // charAt(6), the lowest bit, sets Monday at index 1, and each earlier character sets
            // the next day on; charAt(0) sets Sunday at index 0. For 0010001, Monday and Friday
            // are checked.
            mCheckBoxDateFields.get(1).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(6)))));
            mCheckBoxDateFields.get(2).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(5)))));
            mCheckBoxDateFields.get(3).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(4)))));
            mCheckBoxDateFields.get(4).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(3)))));
            mCheckBoxDateFields.get(5).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(2)))));
            mCheckBoxDateFields.get(6).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(1)))));
            mCheckBoxDateFields.get(0).setChecked(BooleanUtils.toBoolean(Integer.parseInt(String.valueOf(days.charAt(0)))));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // The null check attaches the listener only once, even though onStart runs every time
            // the fragment returns.
            if(btnSave == null) {
                btnSave = (TextView) getActivity().findViewById(R.id.btn_save);
                btnSave.setOnClickListener(eventClick);
            }
        } catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void saveAlarm() {
        try {
            if (!mProgressDialogUtil.isShowing())
                mProgressDialogUtil.startProgress(mContext, null, "Criando Alarme");

            // The boxes go in Monday to Saturday and then Sunday, which matches getBinaryData's
            // parameter order.
            String repeat = getBinaryData(mCheckBoxDateFields.get(1).isChecked(),
                    mCheckBoxDateFields.get(2).isChecked(),
                    mCheckBoxDateFields.get(3).isChecked(),
                    mCheckBoxDateFields.get(4).isChecked(),
                    mCheckBoxDateFields.get(5).isChecked(),
                    mCheckBoxDateFields.get(6).isChecked(),
                    mCheckBoxDateFields.get(0).isChecked());


            // Only hour and minute come from the pickers; the date and the other fields keep the
            // current time in the library's default time zone.
            Calendar cal = Calendar.getInstance(SmaBleUtils.getDefaultTimeZone());
            cal.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            cal.set(Calendar.MINUTE, mMinute.getValue());

            mAlarm.setTime(cal.getTimeInMillis());
            // Saving always enables the alarm. An error in this method closes the progress, says
            // so and keeps the screen open.
            mAlarm.setRepeat(Integer.parseInt(repeat, 2));
            mAlarm.setTag(mAlarmName.getText().toString());
            mAlarm.setEnabled(1);

            mProgressDialogUtil.dismissProgress();

            Intent intent = new Intent();
            intent.putExtra("br.com.lorravex.alarm", mAlarm);
            // The edited alarm goes back to the caller under the same key it arrived with.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } catch (Throwable t) {
            mProgressDialogUtil.dismissProgress();
            ToastUtil.show(mContext, mContext.getString(R.string.error));
        }
    }

    /**
     * Dispatches by view id, and only btn_save triggers anything.
     */
    private View.OnClickListener eventClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_save:
                    saveAlarm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds an eight-character binary string: a leading 0, then Sunday down to Monday, so Monday
     * is bit 0 and Sunday bit 6. Monday and Friday alone give 00010001, which saveAlarm parses as
     * 17.
     */
    public String getBinaryData(boolean mon, boolean tue, boolean wed, boolean thr, boolean fri, boolean sat, boolean sun) {

        return "0" + String.valueOf(BooleanUtils.toInteger(sun))
                + String.valueOf(BooleanUtils.toInteger(sat))
                + String.valueOf(BooleanUtils.toInteger(fri))
                + String.valueOf(BooleanUtils.toInteger(thr))
                + String.valueOf(BooleanUtils.toInteger(wed))
                + String.valueOf(BooleanUtils.toInteger(tue))
                + String.valueOf(BooleanUtils.toInteger(mon));
    }

    @OnClick(R.id.rl_name)
    public void openNameBox(){
        AlarmNameDialogPlusUtil dialogPlusUtil = new AlarmNameDialogPlusUtil(getContext());
        dialogPlusUtil.setAlarmNameUtilCalback(new AlarmNameUtilCalback() {
            @Override
            public void onClickListner(CharSequence name) {
                // An empty name falls back to "Alarme", as AlarmActivity also does when it saves
                // an edit.
                mAlarmName.setText(((name.toString().isEmpty()) ? "Alarme" : name.toString()));
            }
        });
        dialogPlusUtil.show();
    }
}
