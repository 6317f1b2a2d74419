/*
 * Binds each SmaAlarm to a row showing its time, its weekday labels and its name. The time is read
 * from the alarm's epoch milliseconds in the SDK's default time zone, and the weekdays come from
 * the repeat bit mask. The adapter keeps the caller's list itself, not a copy, and changes it in
 * place from the toggle, removeItemAt and addItemAt. Those methods return that same list. A
 * failure while binding is logged and leaves the row only partly filled.
 */
package br.com.lorravex.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.CustomSmaAlarm;
import br.com.lorravex.models.User;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Alarm.AlarmActivity;
import br.com.lorravex.ui.Alarm.CreateAlarmActivity;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.util.SmaBleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Lists watch alarms; a toggle stores the whole list and writes it back to the watch, and
 * tapping a row opens the editor with request code 64.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder>{

    private User mUser;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<SmaAlarm> mItems;
    private SharedPreferences sharedPreferences;
    /**
     * Index 0 hides a weekday label and index 1 shows it; the index is one '0' or '1' digit of the
     * repeat string.
     */
    private int[] visibility = new int[] { View.GONE , View.VISIBLE };

    ArrayList<CustomSmaAlarm> alarmList;
    SmaManager mSmaManager;
    /**
     * The passed list is stored by reference, so the caller's list and this adapter see the same
     * changes.
     */
    public AlarmAdapter(Context mContext,List<SmaAlarm> mItems,User user){
        this.mContext = mContext;
        this.mItems = mItems;
        this.mUser = user;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.alarmList = new ArrayList<>();
        mSmaManager = SmaManager.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.item_alarm_list, parent, false);
        return new ViewHolder(rootView);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try{
            Date dateFromWatch = new Date();
            dateFromWatch.setTime(mItems.get(position).getTime());
            final Calendar cal = Calendar.getInstance(SmaBleUtils.getDefaultTimeZone());
            cal.setTime(dateFromWatch);
            // The repeat mask is written in binary, read back as a decimal number and padded to
            // seven digits. For example, 5 gives "101", then 101, then "0000101". For repeat
            // values from 0 to 127 the string has exactly seven digits.
            String days = String.format("%07d", Integer.parseInt(Integer.toBinaryString(mItems.get(position).getRepeat())));
            String name = mItems.get(position).getTag().isEmpty() ? "Alarme" : mItems.get(position).getTag();
            // Hour and minute are zero-padded, so 7:05 shows as "07:05".
            holder.tvTime.setText(String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", cal.get(Calendar.MINUTE)));
            // The last digit is the lowest bit (Monday) and the first is the highest (Sunday), so
            // "0000101" shows only Monday and Wednesday.
            holder.tvMon.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(6)))]);
            holder.tvTue.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(5)))]);
            holder.tvWed.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(4)))]);
            holder.tvThr.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(3)))]);
            holder.tvFri.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(2)))]);
            holder.tvSat.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(1)))]);
            holder.tvSun.setVisibility( visibility[Integer.parseInt(String.valueOf(days.charAt(0)))]);
            holder.tvName.setText(name);
            // The old listener of a recycled row is taken off first, so the setChecked below
            // changes no alarm and writes nothing to the watch.
            holder.btnEnabled.setOnCheckedChangeListener(null);
            // Only an enabled value of 1 shows as checked; any other value shows as unchecked.
            holder.btnEnabled.setChecked(mItems.get(position).getEnabled() == 1 ? true: false );
            // Replaced on every bind. Both listeners read the row's position at the time of the
            // click, so rows moved by a delete or an undo act on their own alarm.
            holder.btnEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The full alarm list is stored and written to the watch, not only the
                    // changed alarm.
                    mItems.get(holder.getAdapterPosition()).setEnabled(BooleanUtils.toInteger(isChecked));
                    PreferenceController.getInstance(mContext).setAlarms(mItems);
                    mSmaManager.write((byte) 2, (byte) 44, mItems);
                }
            });
            holder.mEdtAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CreateAlarmActivity.class);
                    // mContext must be an Activity for this cast; the editor's result comes back
                    // to that Activity under the SAVE_ALARM request code.
                    intent.putExtra("br.com.lorravex.alarm", (Parcelable) mItems.get(holder.getAdapterPosition()));
                    ((Activity) mContext).startActivityForResult(intent, AlarmActivity.SAVE_ALARM);
                }
            });
        }catch(Exception ex){
            Log.e(AlarmAdapter.class.getSimpleName(),ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Does nothing on an empty list; otherwise pos must be a valid index. It does not notify the
     * adapter, so the caller must.
     */
    public List<SmaAlarm> removeItemAt(int pos) {
        if (mItems.size() > 0)
            mItems.remove(pos);

        return mItems;
    }

    /**
     * Inserting at pos moves later alarms up by one index; as with removal, the caller must notify
     * the adapter.
     */
    public List<SmaAlarm> addItemAt(int pos,SmaAlarm smaAlarm) {
        mItems.add(pos,smaAlarm);
        return mItems;
    }

    public SmaAlarm getItem(int index){
        return mItems.get(index);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mEdtAlarm;
        private Switch btnEnabled;
        private TextView tvTime, tvSun,tvMon,tvTue,tvWed,tvThr,tvFri,tvSat,tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mEdtAlarm = (RelativeLayout) itemView.findViewById(R.id.edt_alarm);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvSun = (TextView) itemView.findViewById(R.id.tv_sun); // 0b1000000
            tvMon = (TextView) itemView.findViewById(R.id.tv_mon); // 0b0000001
            tvTue = (TextView) itemView.findViewById(R.id.tv_tue); // 0b0000010
            tvWed = (TextView) itemView.findViewById(R.id.tv_wed); // 0b0000100
            tvThr = (TextView) itemView.findViewById(R.id.tv_thr); // 0b0001000
            tvFri = (TextView) itemView.findViewById(R.id.tv_fri); // 0b0010000
            tvSat = (TextView) itemView.findViewById(R.id.tv_sat); // 0b0100000
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            btnEnabled = (Switch) itemView.findViewById(R.id.swt_enabled);
        }
    }

}
