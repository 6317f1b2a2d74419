/*
 * Shows a DialogPlus with an hour wheel and hands the selected hour to an
 * HRSettingsTimeDialogCallback when the user confirms. show builds the modal from
 * modal_date_monitor, sets the title, configures the hour picker for 0 to 23 with two-digit
 * labels, and wires the cancel button. The callback set through setHRSettingsTimeDialogCallback
 * receives the picker's raw integer value.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.utils.ExtendedNumberPicker;

import com.orhanobut.dialogplus.ViewHolder;

public class HRSettingsTimeDialogPlus {
    private Context mContext;
    private HRSettingsTimeDialogCallback hrSettingsTimeDialogCallback;
    private String mTitle;
    private com.orhanobut.dialogplus.DialogPlus mModal;
    /**
     * Hour wheel from the latest call to show(); the confirm handler looks the picker up again
     * from the dialog instead of reading this field.
     */
    private ExtendedNumberPicker wheelPickerHour;

    public HRSettingsTimeDialogPlus(Context context, String layoutTitle) {
        this.mContext = context;
        // An empty title falls back to the default option title; a null title throws on isEmpty.
        this.mTitle = layoutTitle.isEmpty() ? mContext.getResources().getString(R.string.defualt_option_title) : layoutTitle;
    }

    public HRSettingsTimeDialogPlus(Context context) {
        this.mContext = context;
        this.mTitle = mContext.getResources().getString(R.string.defualt_option_title);
    }

    public void show() {

        mModal = com.orhanobut.dialogplus.DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.modal_date_monitor))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
                        // Any exception in the confirm path is swallowed, and because dismissal
                        // sits inside the try, the dialog stays open if the callback throws or is
                        // unset.
                        try {
                            if (view.getId() == R.id.btn_confirm) {
                                ExtendedNumberPicker mHour = (ExtendedNumberPicker) dialog.findViewById(R.id.numberPickerHour);
                                ExtendedNumberPicker mMinutes = (ExtendedNumberPicker) dialog.findViewById(R.id.numberPickerMinute);
                                // Sends the hour value as picked, from 0 to 23, rather than the
                                // two-digit label.
                                hrSettingsTimeDialogCallback.onClickListner(mHour.getValue());
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .create();

        mModal.show();

        TextView tvTitle = (TextView) mModal.findViewById(R.id.tv_title);
        tvTitle.setText(this.mTitle);

        wheelPickerHour = (ExtendedNumberPicker) mModal.findViewById(R.id.numberPickerHour);
        // The range is set after show(), once the modal is on screen; the formatter pads single
        // digits, so 7 is displayed as "07".
        wheelPickerHour.setMinValue(0);
        wheelPickerHour.setMaxValue(23);
        wheelPickerHour.setFormatter(new NumberPicker.Formatter() {
            @Override public String format(int value) {
                return String.format("%02d", value);
            }
        });

        // Cancel only closes the modal and does not call the callback.
        TextView mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mModal.isShowing())
                    mModal.dismiss();
            }
        });
    }

    public void setHRSettingsTimeDialogCallback(HRSettingsTimeDialogCallback hrSettingsTimeDialogCallback) {
        this.hrSettingsTimeDialogCallback = hrSettingsTimeDialogCallback;
    }

}
