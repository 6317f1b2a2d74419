/*
 * Shows a DialogPlus modal that asks for an alarm name and hands the typed text to an
 * AlarmNameUtilCalback. The callback must be set with setAlarmNameUtilCalback before the user
 * confirms, because the confirm handler calls it directly. setCancelable(false) leaves the confirm
 * and cancel buttons as the ways to close the modal, and both of them dismiss it.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lorravex.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class AlarmNameDialogPlusUtil {

    private Context mContext;
    /**
     * Receives the confirmed name; it stays null until setAlarmNameUtilCalback is called.
     */
    private AlarmNameUtilCalback alarmNameUtilCalback;

    public AlarmNameDialogPlusUtil(Context context) {
        this.mContext = context;
    }

    public void show() {

        final DialogPlus mModal = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.modal_alarm_name))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_confirm) {
                            EditText mName = (EditText) dialog.findViewById(R.id.edt_alarm_name);

                            try {
                                // The EditText's own Editable is passed as the CharSequence rather
                                // than a String copy, so a receiver that keeps it should call
                                // toString.
                                alarmNameUtilCalback.onClickListner(mName.getText());
                            } catch (Exception e) {
                                Log.i("Error", e.getMessage());
                            } finally {
                                // Closing in finally means the dialog is dismissed whether or not
                                // the callback threw.
                                if (dialog.isShowing())
                                    dialog.dismiss();

                            }
                        }
                    }
                })
                .create();

        mModal.show();

        // Cancel is wired after show() with its own listener, which only closes the modal and
        // never calls the callback.
        TextView mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mModal.isShowing())
                    mModal.dismiss();
            }
        });
    }

    public void setAlarmNameUtilCalback(AlarmNameUtilCalback alarmNameUtilCalback) {
        this.alarmNameUtilCalback = alarmNameUtilCalback;
    }
}
