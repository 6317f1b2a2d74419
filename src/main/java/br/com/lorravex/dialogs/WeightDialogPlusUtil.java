/*
 * Shows a modal with a text field for a weight value, prefilled from setValue, and sends the
 * field's text to the registered WeightUtilCallback when the confirm button is pressed. Both
 * setters must be called before show, since show and the confirm listener read the value and the
 * callback. The cancel button closes the modal without calling back.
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

public class WeightDialogPlusUtil {

    private Context mContext;
    private WeightUtilCallback weightUtilCallback;
    EditText mWeight;
    private String mWeightVal;


    public WeightDialogPlusUtil(Context context) {
        mContext = context;
    }

    public void setValue(String weight) {
        this.mWeightVal = weight;
    }

    public void show() {

        // The modal is a local variable captured by the cancel listener. Only mWeight is kept as a
        // field, because the confirm listener reads it.
        DialogPlus mModal = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.modal_weight)).
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                setCancelable(false).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.btn_confirm_weight) {
                    try {
                        // A missing callback, or any exception the callback throws, is caught and
                        // logged, and the finally block dismisses the modal anyway.
                        weightUtilCallback.onClickListner(mWeight.getText());
                    } catch (Exception e) {
                        Log.i("Error", e.getMessage());
                    } finally {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }).create();

        mModal.show();
        // The field is looked up after show and filled once from mWeightVal, so later setValue
        // calls do not change a modal that is already open.
        mWeight = (EditText) mModal.findViewById(R.id.edt_weight);
        mWeight.setText(mWeightVal);
        TextView mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModal.isShowing()) {
                    mModal.dismiss();
                }
            }
        });

    }

    public void setWeightUtilCallback(WeightUtilCallback weightUtilCallback) {
        this.weightUtilCallback = weightUtilCallback;
    }
}
