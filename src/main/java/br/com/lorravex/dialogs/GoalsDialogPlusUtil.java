/*
 * Shows a DialogPlus number picker for a step goal from 1000 to 100000 in steps of 1000 and
 * reports the choice as text through GoalsDialogPlusUtilCallback. The picker's real value is an
 * index from 0 to 99, shown with labels from valueSet. show fills those labels, preselects the
 * index that matches the goal given to setValue, and on confirm turns the chosen index back into a
 * step count.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import br.com.lorravex.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class GoalsDialogPlusUtil {
    private Context mContext;
    private GoalsDialogPlusUtilCallback goalsDialogPlusUtilCallback;
    /**
     * Goal in steps used to preselect the picker; it is 0 until setValue is called.
     */
    private int mGoals;
    private DialogPlus mModal;

    public GoalsDialogPlusUtil(Context context) {
        this.mContext = context;
    }

    public void setValue(int goals) {
        this.mGoals = goals;
    }

    public void show() {

        mModal = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.modal_goals))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        if (view.getId() == R.id.btn_confirm) {

                            NumberPicker goalsPicker = (NumberPicker) dialog.findViewById(R.id.np_set_goals);
                            try {
                                // Index i maps to (i + 1) * 1000 steps, so index 0 gives "1000"
                                // and index 99 gives "100000"; the result is sent as a String.
                                goalsDialogPlusUtilCallback.onClickListner(String.valueOf((goalsPicker.getValue() + 1) * 1000));
                            } catch (Exception e) {
                                Log.i("Error", e.getMessage());
                            } finally {
                                if (dialog.isShowing())
                                    dialog.dismiss();

                            }
                        }
                    }
                })
                .create();

        mModal.show();

        NumberPicker mNumberPGoals = (NumberPicker) mModal.findViewById(R.id.np_set_goals);
        mNumberPGoals.setMinValue(0);
        mNumberPGoals.setMaxValue(99);

        int minValue = 1000;
        int maxValue = 100000;
        int step = 1000;

        // One label for each picker index from 0 to 99, matching the range set just above, as
        // setDisplayedValues needs at least that many entries.
        String[] valueSet = new String[100];

        int i = minValue;
        while (i <= maxValue) {
            // Label k*1000 goes to index k - 1, so 1000 lands at index 0 and 100000 at index 99,
            // and the loop fills each slot exactly once.
            valueSet[(i / step) - 1] = String.valueOf(i);
            i = i + step;
        }

        mNumberPGoals.setDisplayedValues(valueSet);
        // Only positive whole thousands are searched for; any other value, including the default 0
        // or anything above 100000, leaves the picker at its own starting index.
        if (mGoals > 0 && mGoals%1000 == 0) {
            for (i = 0; i < valueSet.length; i++) {
                if(valueSet[i].equalsIgnoreCase(String.valueOf(mGoals))) {
                    mNumberPGoals.setValue(i);
                    break;
                }
            }
        }

        TextView mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mModal.isShowing())
                    mModal.dismiss();
            }
        });
    }

    public void setGoalsDialogPlusUtilCallback(GoalsDialogPlusUtilCallback goalsDialogPlusUtilCallback) {
        this.goalsDialogPlusUtilCallback = goalsDialogPlusUtilCallback;
    }
}
