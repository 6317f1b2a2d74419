/*
 * Builds and shows a DialogPlus date picker and reports the confirmed day as a Date through a
 * DateUtilCallback. Builder holds the context, layout, title, optional initial date and callback;
 * setValue and setDateUtilCallback are meant to be called before show, which creates the modal,
 * seeds the picker from mValue, sets the title and wires cancel. On confirm, the picker's fields
 * are written as day/month/year text and parsed back with the d/M/yyyy pattern, and the dialog
 * then closes whether or not that worked.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import br.com.lorravex.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateDialogPlusUtil {

    public static class Builder {
        private Context mContext;
        private DateUtilCallback dateUtilCallback;
        private Date mValue;
        private int mLayoutId;
        private String mTitle;
        /**
         * Kept as a field so that the cancel listener can dismiss the modal built by the latest
         * call to show().
         */
        private DialogPlus mModal;
        private TextView mCancel;

        /**
         * The pattern has no zero padding, so it matches the unpadded text built on confirm; parse
         * returns midnight of the chosen day in the default time zone.
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/M/yyyy",
                new Locale("pt", "BR"));

        public Builder(Context context) {
            this.mContext = context;
            this.mLayoutId = R.layout.modal_date_picker;
            // With no title given, the default date title resource is used.
            this.mTitle = mContext.getResources().getString(R.string.defualt_date_title);
        }

        public Builder(Context context, String title) {
            this.mContext = context;
            this.mLayoutId = R.layout.modal_date_picker;
            // An empty title falls back to the default resource; a null title throws on isEmpty.
            this.mTitle =  title.isEmpty() ? mContext.getResources().getString(R.string.defualt_date_title) : title;
        }

        public Builder(Context context, String title, int resLayout) {
            this.mContext = context;
            // Lets a caller supply its own layout, which must still contain the date_picker,
            // tv_title, btn_cancel and btn_confirm views that show() looks up.
            this.mLayoutId = resLayout;
            this.mTitle =  title.isEmpty() ? mContext.getResources().getString(R.string.defualt_date_title) : title;
        }

        public void setValue(Date value) {
            this.mValue = value;
        }

        public void show() {
            mModal = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(this.mLayoutId))
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelable(false)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.btn_confirm) {
                                Date response;
                                DatePicker mEdtDatePicker = (DatePicker) dialog.findViewById(R.id.date_picker);
                                Calendar rightNow = Calendar.getInstance();
                                // The upper limit is set only at confirm time, after the user has
                                // picked, so a future pick is clamped to the current day before
                                // the fields below are read.
                                mEdtDatePicker.setMaxDate(rightNow.getTimeInMillis());
                                try {
                                    // DatePicker months are zero-based, so adding 1 gives the
                                    // calendar month; for example, day 5 with month index 2 builds
                                    // the text 5/3/ followed by the year.
                                    int month = mEdtDatePicker.getMonth() + 1;
                                    response = simpleDateFormat.parse(mEdtDatePicker.getDayOfMonth() + "/" + month + "/" + mEdtDatePicker.getYear());
                                    // Reached only if parsing succeeded; a parse error or an unset
                                    // callback goes to the catch and skips this call.
                                    dateUtilCallback.onClickListner(response);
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

            // Without a value, the picker keeps its own initial date; Calendar.MONTH is
            // zero-based, as updateDate expects, so no adjustment is needed here.
            if(mValue != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(mValue);
                DatePicker datePicker = (DatePicker) mModal.findViewById(R.id.date_picker);
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            }

            TextView tvTitle = (TextView) mModal.findViewById(R.id.tv_title);
            tvTitle.setText(this.mTitle);

            // Cancel only closes the modal; the callback is not called.
            mCancel = (TextView) mModal.findViewById(R.id.btn_cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mModal.isShowing())
                        mModal.dismiss();
                }
            });
        }

        public void setDateUtilCallback(DateUtilCallback mDateUtilCallback) {
            this.dateUtilCallback = mDateUtilCallback;
        }
    }
}
