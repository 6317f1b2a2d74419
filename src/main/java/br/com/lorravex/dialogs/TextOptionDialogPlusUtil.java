/*
 * Shows a modal that lists the given texts as a single-choice radio group, with one text
 * optionally preselected, and passes the chosen text to a TextOptionUtilCallback. The Builder
 * holds the items, title, colors and preselected value. show creates the modal and sets its title
 * and cancel handler. initialize then fills the group, and setSelected checks the button whose
 * text matches the stored value. On confirm the callback gets the checked button's text, or the
 * preselected value when nothing is checked.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import br.com.lorravex.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class TextOptionDialogPlusUtil {

    /**
     * Holds the options and state for the modal. Each show call builds a new modal from this
     * state.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence[] mItems;
        private int checkedColor;
        private int NormalColor;
        /**
         * Separator color, read from the same resource as the unchecked text color.
         */
        private int lineSeparator;
        private TextView mCancel;
        private TextOptionUtilCallback textOptionUtilCallback;
        RadioGroup radioGroup;
        private String mTitle;
        private String mValue;
        private int mLayoutId;

        /**
         * title must not be null, since isEmpty is called on it. An empty title is replaced by the
         * defualt_option_title string.
         */
        public Builder(Context context, String title, CharSequence[] items) {
            this.mContext = context;
            this.mItems = items;
            this.mLayoutId = R.layout.modal_text_list_options;
            this.mTitle = title.isEmpty() ? this.mContext.getResources().getString(R.string.defualt_option_title) : title;
            this.checkedColor = context.getResources().getColor(R.color.textViewBlack);
            this.NormalColor = context.getResources().getColor(R.color.textViewOption);
            this.lineSeparator = context.getResources().getColor(R.color.textViewOption);
        }

        public Builder(Context context, CharSequence[] items) {
            this.mContext = context;
            this.mItems = items;
            this.mLayoutId = R.layout.modal_text_list_options;
            this.mTitle = this.mContext.getResources().getString(R.string.defualt_option_title);
            this.checkedColor = context.getResources().getColor(R.color.textViewBlack);
            this.NormalColor = context.getResources().getColor(R.color.textViewOption);
            this.lineSeparator = context.getResources().getColor(R.color.textViewOption);
        }

        /**
         * The given layout must still contain the list_items, tv_title, btn_cancel and btn_confirm
         * views that show and initialize look up.
         */
        public Builder(Context context, String title, int layoutId, CharSequence[] items) {
            this.mContext = context;
            this.mItems = items;
            this.mLayoutId = layoutId;
            this.mTitle = title.isEmpty() ? this.mContext.getResources().getString(R.string.defualt_option_title) : title;
            this.checkedColor = context.getResources().getColor(R.color.textViewBlack);
            this.NormalColor = context.getResources().getColor(R.color.textViewOption);
            this.lineSeparator = context.getResources().getColor(R.color.textViewOption);
        }

        public void initialize(DialogPlus mModal) {
            radioGroup = (RadioGroup) mModal.findViewById(R.id.list_items);
            // One params object, 2 pixels high with 25-pixel top and bottom margins, is shared by
            // every separator line.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2);
            params.setMargins(0, 25, 0, 25);

            // Each item adds a button followed by a separator, so the children alternate. With 3
            // items the group holds 6 children, with buttons at positions 0, 2 and 4.
            for (int i = 0; i < mItems.length; i++) {

                final View v = new View(mContext);
                v.setLayoutParams(params);
                v.setBackgroundColor(lineSeparator);
                RadioButton bt = new RadioButton(mContext);
                // With the drawable removed only the text remains, so the checked state is shown
                // by the text color that the listener below switches.
                bt.setButtonDrawable(null);
                bt.setText(mItems[i]);
                bt.setTextSize(18);
                bt.setGravity(Gravity.CENTER);
                bt.setPadding(0, 20, 0, 20);
                bt.setTextColor(NormalColor);
                bt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                bt.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            buttonView.setTextColor(checkedColor);
                        } else {
                            buttonView.setTextColor(NormalColor);
                        }
                    }
                });

                radioGroup.addView(bt);
                radioGroup.addView(v);

            }
        }

        public void setValue(String value) {
            this.mValue = value;
        }

        public void show() {
            DialogPlus mModal = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(mLayoutId)).
                    setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                    setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                    setCancelable(false).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    try {
                        if (view.getId() == R.id.btn_confirm) {

                            RadioGroup rgItems = (RadioGroup) dialog.findViewById(R.id.list_items);
                            // getCheckedRadioButtonId returns -1 when nothing is checked, which
                            // leads to the stored-value fallback. If that value is null or empty,
                            // the callback is not called.
                            int id = rgItems.getCheckedRadioButtonId();
                            if (id > 0) {
                                RadioButton radioButton = (RadioButton) dialog.findViewById(id);
                                textOptionUtilCallback.onClickListner(radioButton.getText());
                            } else if (mValue != null && !mValue.isEmpty()) {
                                textOptionUtilCallback.onClickListner(mValue);
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // This finally block sits outside the id check, so any click delivered to
                        // this listener closes the modal. The modal still closes when the callback
                        // throws, and that exception is dropped without logging.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }).create();

            mModal.show();
            // Title and cancel views are looked up on this modal after show. The local mModal is
            // captured by the cancel listener.
            TextView tv = (TextView) mModal.findViewById(R.id.tv_title);
            tv.setText(mTitle);

            mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mModal.isShowing()) {
                        mModal.dismiss();
                    }
                }
            });

            // initialize must run before setSelected, because setSelected matches against the
            // buttons that initialize creates.
            initialize(mModal);
            setSelected(mValue);
        }

        public void setTextOptionUtilCallback(TextOptionUtilCallback textOptionUtilCallback) {
            this.textOptionUtilCallback = textOptionUtilCallback;
        }

        /**
         * Checks each button whose text equals value, ignoring case, and unchecks the rest; the
         * instanceof test skips separators. A null value unchecks every button. Before show,
         * radioGroup is null, and the caught exception turns the call into a no-op.
         */
        public void setSelected(String value) {
            try {
                int childCount = radioGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    Object o = radioGroup.getChildAt(i);
                    if (o instanceof RadioButton) {
                        if (((RadioButton) o).getText().toString().equalsIgnoreCase(value)) {
                            ((RadioButton) o).setChecked(true);
                        } else {
                            ((RadioButton) o).setChecked(false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }
}
