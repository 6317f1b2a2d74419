/*
 * Shows a modal with a text field for a height value, prefilled from setValue, and passes the
 * field's text to the registered HeightUtilCallback when the confirm button is pressed. setValue
 * and setHeightUtilCallback must both be called before show, since show and the confirm listener
 * read them. The cancel button closes the modal without calling back.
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

public class HeightDialogPlusUtil {

    /**
     * Kept as a field so that the cancel listener can dismiss this same modal.
     */
    private DialogPlus mModal;
    private Context mContext;
    private HeightUtilCallback heightUtilCallback;
    private EditText mHeight;
    private String mHeightValue;

    public void setValue(String height) {
        this.mHeightValue = height;
    }

    public HeightDialogPlusUtil(Context context) {
        mContext = context;
    }

    public void show() {

        mModal = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.model_height)).
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                setCancelable(false).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

                if (view.getId() == R.id.btn_confirm_height) {
                    try {
                        // A missing callback, or any exception the callback throws, is caught and
                        // logged, and the finally block still dismisses the modal.
                        heightUtilCallback.onClickListner(mHeight.getText());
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
        // The field is looked up after show and filled once from mHeightValue, so a later setValue
        // call does not change a modal that is already open.
        mHeight = (EditText) mModal.findViewById(R.id.edt_height);
        mHeight.setText(mHeightValue);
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

    public void setHeightUtilCallback(HeightUtilCallback heightUtilCallback) {
        this.heightUtilCallback = heightUtilCallback;
    }

}
