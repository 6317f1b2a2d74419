/*
 * Shows calorie history from the host SportActivity's steps response as a daily and a monthly line
 * chart, plus a list of per-period values, with a radio group to switch between the two ranges.
 * initComplete reads the response and passes it to openCharts, whose data builder also records
 * each series' highest value in calDaily and calMounthly. The radio listener later shows one
 * chart, swaps in a SportAdapter for that range, resizes the list and displays the stored maximum.
 * initComplete uses the ButterKnife-bound views, so it must run after initView. Any exception
 * there is swallowed, leaving the rest of the setup undone.
 */
package br.com.lorravex.ui.Step;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.models.StepHistorySeries;
import br.com.lorravex.models.sma.responses.StepsResponse;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.CustomLineChart;
import br.com.lorravex.utils.CustomLineDataSet;
import br.com.lorravex.utils.DateUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportCalorieTabLayout extends BaseFragment {

    @BindView(R.id.chart_calorie_daily)
    CustomLineChart mLineChartDaily;
    @BindView(R.id.chart_calorie_monthly)
    CustomLineChart mLineChartMonthly;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.radio_group)
    RadioGroup group;
    @BindView(R.id.weekelly)
    RadioButton rb1;
    @BindView(R.id.mounthlly)
    RadioButton rb2;
    @BindView(R.id.last_updated)
    TextView mLastUpdate;
    @BindView(R.id.tx_max)
    TextView mTextMaxValue;

    List<StepHistorySeries> stepHistorySeries;
    List<StepHistorySeries> stepHistorySeriesList;
    ArrayList<Entry> mEntryList = new ArrayList<>();
    /**
     * Running maxima filled by generateDataLine and shown when the range changes; starting at 0
     * means negative values never raise them, and they are never reset.
     */
    int calDaily = 0;
    int calMounthly = 0;
    /**
     * Saved in onAttach and used for string lookups and for the adapter's inflater.
     */
    Context mContext;
    Typeface mTf;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_sport_calorie;
    }

    /**
     * Attached to each list row's no-data icon; the cast requires the host activity to be a
     * SportActivity.
     */
    View.OnClickListener noCalorieClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((SportActivity) getActivity()).AlertDialog(null, getString(R.string.sport_report_data_null), getString(R.string.ok_understand), null, listener);
        }
    };

    /**
     * The positive button only dismisses the dialog; the negative button does nothing.
     */
    OnAlertClickListener listener = new OnAlertClickListener() {

        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {

        }
    };

    @Override
    protected void init() {
        stepHistorySeries = new ArrayList<>();
        stepHistorySeriesList = new ArrayList<>();
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initComplete() {
        try {
            // A host that is not a SportActivity, or a null response, throws here and is caught
            // below, so nothing is shown.
            StepsResponse stepsResponse = ((SportActivity) getActivity()).mStepsResponse;

            openCharts(stepsResponse);

            Date date = null;
            // The date is parsed only for a non-empty value; when it is empty, date stays null and
            // the last-update text is left unchanged.
            if (!stepsResponse.last_synced.isEmpty()) {
                date = DateUtil.getInstance().parseDate(stepsResponse.last_synced, "yyyy-MM-dd'T'HH:mm:ss");
            }

            if (date != null) {
                mLastUpdate.setText(String.format(mContext.getString(R.string.last_update),
                        DateUtil.getInstance().getDate(date), DateUtil.getInstance().getHour(date)));
            }

            // The daily range is shown first, so the list starts sized to the daily rows and the
            // adapter starts in DAY mode.
            mListView.setLayoutParams(getLayoutParams(stepsResponse.getDaily().calories.size()));
            mListView.setAdapter(new SportAdapter(mContext, CaloriesRange.DAY, stepsResponse.getDaily().calories, stepsResponse.getMonthly().calories));

            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    // rb1 selects the daily view; any other checked id is treated as monthly.
                    if (checkedId == rb1.getId()) {
                        rb1.setTextColor(getResources().getColor(R.color.white));
                        rb2.setTextColor(getResources().getColor(R.color.textViewBlack));
                        mLineChartDaily.setVisibility(View.VISIBLE);
                        mLineChartMonthly.setVisibility(View.GONE);
                        mListView.setLayoutParams(getLayoutParams(stepsResponse.getDaily().calories.size()));
                        // A new adapter replaces the old one rather than updating it; both lists
                        // are passed, and the range decides which one is read.
                        mListView.setAdapter(new SportAdapter(mContext, CaloriesRange.DAY, stepsResponse.getDaily().calories, stepsResponse.getMonthly().calories));
                        mTextMaxValue.setText(String.valueOf(calDaily));
                    } else {
                        rb1.setTextColor(getResources().getColor(R.color.textViewBlack));
                        rb2.setTextColor(getResources().getColor(R.color.white));
                        mLineChartDaily.setVisibility(View.GONE);
                        mLineChartMonthly.setVisibility(View.VISIBLE);
                        mListView.setLayoutParams(getLayoutParams(stepsResponse.getMonthly().calories.size()));
                        mListView.setAdapter(new SportAdapter(mContext, CaloriesRange.MONTH, stepsResponse.getDaily().calories, stepsResponse.getMonthly().calories));
                        mTextMaxValue.setText(String.valueOf(calMounthly));
                    }
                }
            });

        } catch (Throwable e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the upper-cased screen name on each resume, not only the first time the screen
        // is shown.
        analytics(getResources().getString(R.string.sport_calorie_screem).toUpperCase());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tells SportAdapter which of its two lists to count and display.
     */
    private enum CaloriesRange {
        DAY, MONTH
    }

    /**
     * generateDataLine is called twice, and each call builds both data sets; index 0 holds the
     * daily line and index 1 the monthly one.
     */
    public void openCharts(StepsResponse stepHistory) {
        mLineChartDaily.configureLineChart(5, stepHistory.getDaily().getCaloriesChartlabel());
        mLineChartMonthly.configureLineChart(10, stepHistory.getMonthly().getCaloriesChartlabel());

        mLineChartDaily.setData(generateDataLine(stepHistory).get(0));
        mLineChartMonthly.setData(generateDataLine(stepHistory).get(1));
    }

    /**
     * Uses each entry's index as x and its calories as y; for example, daily calories [120, 300,
     * 80] give the points (0,120), (1,300), (2,80) and set calDaily to 300.
     */
    private List<LineData> generateDataLine(StepsResponse stepHistory) {
        ArrayList<Entry> mEntryListDaily = new ArrayList<>();
        ArrayList<Entry> mEntryListMonthly = new ArrayList<>();
        List<LineData> datas = new ArrayList<>();
        for (int i = 0; i < stepHistory.getDaily().calories.size(); i++) {
            mEntryListDaily.add(new Entry(i, stepHistory.getDaily().calories.get(i).calories));
            calDaily = stepHistory.getDaily().calories.get(i).calories > calDaily ? stepHistory.getDaily().calories.get(i).calories : calDaily;
        }
        for (int i = 0; i < stepHistory.getMonthly().calories.size(); i++) {
            mEntryListMonthly.add(new Entry(i, stepHistory.getMonthly().calories.get(i).calories));
            calMounthly = stepHistory.getMonthly().calories.get(i).calories > calMounthly ? stepHistory.getMonthly().calories.get(i).calories : calMounthly;
        }

        // The daily maximum is shown because the daily chart is the one visible at first.
        mTextMaxValue.setText(String.valueOf(calDaily));

        CustomLineDataSet d1 = new CustomLineDataSet(mEntryListDaily, "");
        CustomLineDataSet d2 = new CustomLineDataSet(mEntryListMonthly, "");
        ArrayList<ILineDataSet> setsDaily = new ArrayList<>();
        ArrayList<ILineDataSet> setsMonthly = new ArrayList<>();
        setsDaily.add(d1);
        setsMonthly.add(d2);
        datas.add(new LineData(setsDaily));
        datas.add(new LineData(setsMonthly));
        return datas;
    }

    private LinearLayout.LayoutParams getLayoutParams(int size) {
        // The height is the row count times 48dp, so every row shows without scrolling; 7 rows
        // give 336dp, converted to pixels for the screen density, and 0 rows give a height of 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 48, getResources().getDisplayMetrics()));
        // Adds a 40dp top margin and a 20dp bottom margin.
        lp.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        return lp;
    }

    /**
     * Fills the list with one row per period, reading the daily or monthly list depending on the
     * range it was built with.
     */
    class SportAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        List<StepsResponse.Calories> mItemsDaily;
        List<StepsResponse.Calories> mItemsMonthly;
        CaloriesRange mCaloriesRange;

        public SportAdapter(Context context, CaloriesRange caloriesRange, List<StepsResponse.Calories> daItems, List<StepsResponse.Calories> moItems) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemsDaily = daItems;
            mItemsMonthly = moItems;
            mCaloriesRange = caloriesRange;
        }

        @Override
        public int getCount() {
            // The count comes from the same list that getView reads, which keeps positions in
            // range.
            return mCaloriesRange == CaloriesRange.DAY ? mItemsDaily.size() : mItemsMonthly.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no icon
            // visibility carries over from an earlier row.
            View view = mInflater.inflate(R.layout.item_list_sports, parent, false);
            int calorie;
            if (mCaloriesRange == CaloriesRange.DAY) {
                calorie = mItemsDaily.get(position).calories;
            } else {
                calorie = mItemsMonthly.get(position).calories;
            }

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView value = (TextView) view.findViewById(R.id.value);
            ImageView image = (ImageView) view.findViewById(R.id.iv_no_data);
            image.setOnClickListener(noCalorieClick);

            // Daily entries are labelled with their day field, monthly entries with their month
            // field.
            title.setText(mCaloriesRange == CaloriesRange.DAY ? mItemsDaily.get(position).day : mItemsMonthly.get(position).month);
            value.setText(String.format(getResources().getString(R.string.list_value_calorie), calorie));

            // The icon is only ever made visible; a zero or negative value shows it, and tapping
            // it opens the no-data dialog.
            if (calorie <= 0) {
                image.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }


}
