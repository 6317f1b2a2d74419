/*
 * Shows a user's step history in two line charts, one per day and one per month, with a list of
 * the same values below them and a radio group that switches between the two views. After the
 * views are bound, initComplete reads the StepsResponse held by the hosting SportActivity and
 * passes it to openCharts, which builds the chart data through generateDataLine. It then sizes the
 * list with getLayoutParams and fills it through SportAdapter. The highest daily and monthly
 * counts are stored in fields while the charts are built, and each is shown when its radio button
 * is checked.
 */
package br.com.lorravex.ui.Step;

import android.content.Context;
import android.content.DialogInterface;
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

public class SportStepsTabLayout extends BaseFragment {

    /**
     * Largest daily and monthly step counts, filled by generateDataLine; they start at 0 and are
     * only ever raised, so a series of all zero or negative values leaves 0 here.
     */
    int stepDaily = 0;
    int stepMounthly = 0;
    @BindView(R.id.chart_steps_daily)
    CustomLineChart mLineChartDaily;
    @BindView(R.id.chart_steps_monthly)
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
    /**
     * Set in onAttach and used for strings and the adapter's inflater, so it only holds a value
     * once the fragment is attached.
     */
    Context mContext;
    List<StepHistorySeries> stepHistorySeries;
    List<StepHistorySeries> stepHistorySeriesList;
    /**
     * Tapping a row's no-data image opens an alert through the hosting activity, which must be a
     * SportActivity or the cast fails; the alert's only button text is the confirm label, and
     * clicks go to listener.
     */
    View.OnClickListener noStepsClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ((SportActivity) getActivity()).AlertDialog(null, getString(R.string.sport_report_data_null),
                    getString(R.string.ok_understand),null , listener);

        }
    };
    /**
     * Confirm closes the dialog; the negative callback does nothing.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_sport_steps;
    }

    @Override
    protected void init() {
        stepHistorySeries = new ArrayList<StepHistorySeries>();
        stepHistorySeriesList = new ArrayList<StepHistorySeries>();
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Relies on the views bound in initView. Any exception here, such as a null response from the
     * activity or a null last_synced, ends the hosting activity instead of leaving a partly filled
     * screen.
     */
    @Override
    protected void initComplete() {

        try {
            StepsResponse mStepsResponse = ((SportActivity) getActivity()).mStepsResponse;
            openCharts(mStepsResponse);

            Date date = null;

            // The sync time is parsed only when the string is non-empty; if parsing yields null,
            // the last-update label is left unchanged.
            if (!mStepsResponse.last_synced.isEmpty())
                date = DateUtil.getInstance().parseDate(mStepsResponse.last_synced, "yyyy-MM-dd'T'HH:mm:ss");
            if (date != null)
                mLastUpdate.setText(String.format(mContext.getString(R.string.last_update), DateUtil.getInstance().getDate(date), DateUtil.getInstance().getHour(date)));


            // Daily is the starting view, so the list is sized and filled for the daily series to
            // match the daily chart.
            mListView.setLayoutParams(getLayoutParams(mStepsResponse.getDaily().steps.size()));
            mListView.setAdapter(new SportAdapter(mContext, StepRange.DAY, mStepsResponse.getDaily().steps, mStepsResponse.getMonthly().steps));

            // rb1 selects the daily view and rb2 the monthly; any other checked id takes the
            // monthly branch. Each switch swaps chart visibility, highlights the chosen button,
            // rebuilds the list at the new height and shows that range's maximum.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                    if (checkedId == rb1.getId()) {
                        rb1.setTextColor(getResources().getColor(R.color.white));
                        rb2.setTextColor(getResources().getColor(R.color.textViewBlack));
                        mLineChartDaily.setVisibility(View.VISIBLE);
                        mLineChartMonthly.setVisibility(View.GONE);
                        mListView.setLayoutParams(getLayoutParams(mStepsResponse.getDaily().steps.size()));
                        mListView.setAdapter(new SportAdapter(mContext, StepRange.DAY, mStepsResponse.getDaily().steps, mStepsResponse.getMonthly().steps));
                        mTextMaxValue.setText(String.valueOf(stepDaily));

                    } else {
                        rb1.setTextColor(getResources().getColor(R.color.textViewBlack));
                        rb2.setTextColor(getResources().getColor(R.color.white));
                        mLineChartDaily.setVisibility(View.GONE);
                        mLineChartMonthly.setVisibility(View.VISIBLE);
                        mListView.setLayoutParams(getLayoutParams(mStepsResponse.getMonthly().steps.size()));
                        mListView.setAdapter(new SportAdapter(mContext, StepRange.MONTH, mStepsResponse.getDaily().steps, mStepsResponse.getMonthly().steps));
                        mTextMaxValue.setText(String.valueOf(stepMounthly));
                    }
                }
            });


        } catch (Exception e) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics(getResources().getString(R.string.sport_steps_screem).toUpperCase());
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
     * A null response leaves both charts unconfigured. generateDataLine runs once per chart, and
     * each run builds both series; index 0 holds the daily data and index 1 the monthly.
     */
    public void openCharts(StepsResponse stepHistory) {

        if (stepHistory != null) {

            mLineChartDaily.configureLineChart(5, stepHistory.getDaily().getStepsChartlabel());
            mLineChartMonthly.configureLineChart(10, stepHistory.getMonthly().getStepsChartlabel());

            mLineChartDaily.setData(generateDataLine(stepHistory).get(0));
            mLineChartMonthly.setData(generateDataLine(stepHistory).get(1));

        }
    }


    /**
     * Turns each series into chart points with x as the list index and y as the step count,
     * tracking the largest value as it goes. For daily steps 3000, 8000, 5000 the points are
     * (0,3000), (1,8000), (2,5000) and stepDaily becomes 8000.
     */
    private List<LineData> generateDataLine(StepsResponse stepHistory) {

        ArrayList<Entry> mEntryListDaily = new ArrayList<>();
        ArrayList<Entry> mEntryListMonthly = new ArrayList<>();

        List<LineData> datas = new ArrayList<>();

        for (int i = 0; i < stepHistory.getDaily().steps.size(); i++) {

            mEntryListDaily.add(new Entry(i, stepHistory.getDaily().steps.get(i).steps));

            stepDaily = stepHistory.getDaily().steps.get(i).steps > stepDaily ? stepHistory.getDaily().steps.get(i).steps : stepDaily;

        }

        for (int i = 0; i < stepHistory.getMonthly().steps.size(); i++) {

            mEntryListMonthly.add(new Entry(i, stepHistory.getMonthly().steps.get(i).steps));

            stepMounthly = stepHistory.getMonthly().steps.get(i).steps > stepMounthly ? stepHistory.getMonthly().steps.get(i).steps : stepMounthly;

        }

        // The daily maximum is shown first, matching the daily chart that is the starting view.
        mTextMaxValue.setText(String.valueOf(stepDaily));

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

    private enum StepRange {DAY, MONTH}

    /**
     * Gives the list a fixed height of 48dp per row, converted to pixels for the screen density,
     * plus margins of 40dp at the top and 20dp at the bottom; 7 rows give 336dp.
     */
    private LinearLayout.LayoutParams getLayoutParams(int size) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 48, getResources().getDisplayMetrics()));

        lp.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

        return lp;
    }

    /**
     * Serves rows for one range: mStepRange decides whether the count, labels and values come from
     * the daily or the monthly list, though both lists are always passed in.
     */
    class SportAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        List<StepsResponse.Daily.Steps> mItemsDaily;
        List<StepsResponse.Monthly.Steps> mItemsMonthly;
        StepRange mStepRange;

        public SportAdapter(Context context, StepRange stepRange, List<StepsResponse.Daily.Steps> daItems, List<StepsResponse.Monthly.Steps> moItems) {
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemsDaily = daItems;
            mItemsMonthly = moItems;
            mStepRange = stepRange;
        }

        public int getCount() {
            return mStepRange == StepRange.DAY ? mItemsDaily.size() : mItemsMonthly.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row shows the day or month label and the formatted step count; the no-data image is
         * made visible for counts of zero or below and opens the explanation alert when tapped.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            view = mInflater.inflate(R.layout.item_list_sports, parent, false);
            int steps = mStepRange == StepRange.DAY ? mItemsDaily.get(position).steps : mItemsMonthly.get(position).steps;

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView value = (TextView) view.findViewById(R.id.value);
            ImageView image = (ImageView) view.findViewById(R.id.iv_no_data);
            image.setOnClickListener(noStepsClick);
            title.setText(mStepRange == StepRange.DAY ? mItemsDaily.get(position).day : mItemsMonthly.get(position).month);
            value.setText(String.format(getResources().getString(R.string.list_value_step), steps));

            if (steps <= 0)
                image.setVisibility(View.VISIBLE);

            return view;
        }
    }

}
