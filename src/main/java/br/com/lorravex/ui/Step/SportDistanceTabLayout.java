/*
 * Shows step-distance history as a daily and a monthly line chart plus a list, switched by a radio
 * group. initComplete reads the StepsResponse held by the hosting SportActivity. It builds both
 * charts through openCharts, shows the last-sync time and fills the list with the daily series.
 * The radio listener then swaps chart visibility, list height, adapter range and the max label.
 * generateDataLine stores each series' peak in distanceDaily and distanceMounthly, which the
 * listener reads later. List rows with a zero or negative distance show an icon whose click opens
 * an alert through the activity.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tablayout sport distance da Fragment Sport
 *
 */


public class SportDistanceTabLayout extends BaseFragment {

    /**
     * Picks which series a SportAdapter reads: DAY uses the daily distances and their day titles,
     * MONTH the monthly distances and their month titles.
     */
    private enum DistanceRange {
        DAY, MONTH
    }

    @BindView(R.id.chart_distance_daily)
    CustomLineChart mLineChartDaily;
    @BindView(R.id.chart_distance_monthly)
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

    Context mContext;

    /**
     * Running peak of the daily distances, raised by generateDataLine; it starts at 0, so a series
     * of only zero or negative values leaves it at 0, and it is shown in mTextMaxValue whenever
     * the daily button is checked.
     */
    float distanceDaily = 0f;
    /**
     * Running peak of the monthly distances, kept the same way and shown when the monthly button
     * is checked.
     */
    float distanceMounthly = 0f;

    List<StepHistorySeries> stepHistorySeries;
    List<StepHistorySeries> stepHistorySeriesList;

    /**
     * At most two decimals and no trailing zeros, e.g. 3.456f becomes "3.46" and 2.0f becomes "2".
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("#.##");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Held for string lookups and for inflating rows in SportAdapter; a fragment is attached
        // before its views are created, so this is set before initComplete runs.
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_sport_distance;
    }

    @Override
    protected void init() {
        stepHistorySeries = new ArrayList<>();
        stepHistorySeriesList = new ArrayList<>();

    }

    @Override
    protected void initView(View view) {
        // Fills the @BindView fields through SportDistanceTabLayout_ViewBinding; until this runs
        // every view field is null, so it has to precede initComplete.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {

        try {
            // The response belongs to the hosting activity, so this cast only holds while the
            // fragment sits inside a SportActivity.
            final StepsResponse mStepsResponse = ((SportActivity) getActivity()).mStepsResponse;

            // Charts are built first because generateDataLine sets the peak fields that the radio
            // listener below formats.
            openCharts(mStepsResponse);

            Date updated = null;

            // An empty last_synced skips parsing and leaves updated null, so the label keeps
            // whatever text the layout gives it.
            if (!mStepsResponse.last_synced.isEmpty()) {
                updated = DateUtil.getInstance().parseDate(mStepsResponse.last_synced, "yyyy-MM-dd'T'HH:mm:ss");
            }

            if (updated != null) {
                mLastUpdate.setText(String.format(mContext.getString(R.string.last_update), DateUtil.getInstance().getDate(updated), DateUtil.getInstance().getHour(updated)));
            }

            // The list gets 48dp of height per entry, e.g. 7 daily entries give 336dp, converted
            // to pixels.
            mListView.setLayoutParams(getLayoutParams(mStepsResponse.getDaily().distance.size()));

            // The view opens in DAY mode; both series are always passed and the range decides
            // which one the adapter reads.
            mListView.setAdapter(new SportAdapter(mContext, DistanceRange.DAY, mStepsResponse.getDaily().distance, mStepsResponse.getMonthly().distance));

            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int id) {
                    // A checked rb1 selects the daily view, and any other checked id selects the
                    // monthly view.
                    if (id == rb1.getId()) {
                        rb1.setTextColor(getResources().getColor(R.color.white));
                        rb2.setTextColor(getResources().getColor(R.color.textViewBlack));

                        mLineChartDaily.setVisibility(View.VISIBLE);
                        mLineChartMonthly.setVisibility(View.GONE);
                        // Height and adapter are rebuilt on each switch because the daily and
                        // monthly lists can differ in length.
                        mListView.setLayoutParams(getLayoutParams(mStepsResponse.getDaily().distance.size()));
                        mListView.setAdapter(new SportAdapter(mContext, DistanceRange.DAY, mStepsResponse.getDaily().distance, mStepsResponse.getMonthly().distance));
                        mTextMaxValue.setText(mDecimalFormat.format(distanceDaily));
                    } else {
                        rb1.setTextColor(getResources().getColor(R.color.textViewBlack));
                        rb2.setTextColor(getResources().getColor(R.color.white));

                        mLineChartDaily.setVisibility(View.GONE);
                        mLineChartMonthly.setVisibility(View.VISIBLE);
                        mListView.setLayoutParams(getLayoutParams(mStepsResponse.getMonthly().distance.size()));
                        mListView.setAdapter(new SportAdapter(mContext, DistanceRange.MONTH, mStepsResponse.getDaily().distance, mStepsResponse.getMonthly().distance));
                        mTextMaxValue.setText(mDecimalFormat.format(distanceMounthly));

                    }
                }
            });
        } catch (Throwable t) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is sent to analytics in upper case each time the fragment resumes.
        analytics(getResources().getString(R.string.sport_distance_screem).toUpperCase());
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

    //Abre o gráfico
    public void openCharts(StepsResponse stepHistory) {

        // Each chart is configured with its own number and the label list taken from the response
        // before its data is set.
        mLineChartDaily.configureLineChart(7, stepHistory.getDaily().getDistanciesChartlabel());
        mLineChartMonthly.configureLineChart(12, stepHistory.getMonthly().getDistanciesChartlabel());
        // Index 0 holds the daily data and index 1 the monthly data, matching the order in which
        // generateDataLine adds them.
        mLineChartDaily.setData(generateDataLine(stepHistory).get(0));
        mLineChartMonthly.setData(generateDataLine(stepHistory).get(1));

    }

    //Adiciona os valores ao gráfico
    private List<LineData> generateDataLine(StepsResponse stepHistory) {

        // Builds one entry list per series and returns a two-element list, daily LineData first,
        // then monthly.
        ArrayList<Entry> mEntryListDaily = new ArrayList<>();
        ArrayList<Entry> mEntryListMonthly = new ArrayList<>();
        List<LineData> datas = new ArrayList<>();

        for (int i = 0; i < stepHistory.getDaily().distance.size(); i++) {

            // x is the list index and y the distance, e.g. distances 1.2, 3.5, 0 give entries
            // (0,1.2), (1,3.5), (2,0) and leave distanceDaily at 3.5.
            mEntryListDaily.add(new Entry(i, stepHistory.getDaily().distance.get(i).distance));
            // The field is not reset here, so the result is the larger of this data's peak and any
            // value already stored.
            distanceDaily = (stepHistory.getDaily().distance.get(i).distance > distanceDaily ? stepHistory.getDaily().distance.get(i).distance : distanceDaily);
        }

        for (int i = 0; i < stepHistory.getMonthly().distance.size(); i++) {

            mEntryListMonthly.add(new Entry(i, stepHistory.getMonthly().distance.get(i).distance));
            distanceMounthly = (stepHistory.getMonthly().distance.get(i).distance > distanceMounthly ? stepHistory.getMonthly().distance.get(i).distance : distanceMounthly);
        }

        // The label starts on the daily peak to match the daily view shown first.
        mTextMaxValue.setText(mDecimalFormat.format(distanceDaily));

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

    //Define o tamanho da lista de acordo com o tamanho do número da lsita
    private LinearLayout.LayoutParams getLayoutParams(int size) {

        // Height is size × 48dp in pixels, so an empty series gives a zero-height list; margins
        // are 40dp on top and 20dp at the bottom.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 48, getResources().getDisplayMetrics()));
        lp.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

        return lp;
    }

    /**
     * Inner class - SportAdapter
     */
    class SportAdapter extends BaseAdapter {

        /**
         * The adapter holds both series and shows the one chosen by mDistanceRange.
         */
        LayoutInflater mInflater;
        List<StepsResponse.Distance> mItemsDaily;
        List<StepsResponse.Distance> mItemsMonthly;
        DecimalFormat mDecimalFormat = new DecimalFormat("#.##");
        DistanceRange mDistanceRange;

        public SportAdapter(Context context, DistanceRange distanceRange, List<StepsResponse.Distance> daItems, List<StepsResponse.Distance> moItems) {

            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemsDaily = daItems;
            mItemsMonthly = moItems;
            mDistanceRange = distanceRange;
        }

        @Override
        public int getCount() {

            // The count follows the chosen range, so each position passed to getView indexes that
            // same list.
            return mDistanceRange == DistanceRange.DAY ? mItemsDaily.size() : mItemsMonthly.size();
        }

        @Override
        public Object getItem(int i) {

            // Rows read the lists directly in getView, so no item object is handed out.
            return null;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A new row is inflated for every position, so the icon's visibility starts from the
            // layout's value on each call.
            View v = mInflater.inflate(R.layout.item_list_sports, viewGroup, false);

            float distance;

            if (mDistanceRange == DistanceRange.DAY) {
                distance = mItemsDaily.get(position).distance;
            } else {
                distance = mItemsMonthly.get(position).distance;
            }

            TextView title = (TextView) v.findViewById(R.id.title);
            TextView value = (TextView) v.findViewById(R.id.value);
            final ImageView mImageView = (ImageView) v.findViewById(R.id.iv_no_data);

            mImageView.setOnClickListener(noDistanceClick);

            // Daily rows are titled with the day field, monthly rows with the month field.
            title.setText(mDistanceRange == DistanceRange.DAY ? mItemsDaily.get(position).day : mItemsMonthly.get(position).month);
            value.setText(String.format(getResources().getString(R.string.list_value_distance), mDecimalFormat.format(distance)));

            // Only a distance of zero or less reveals the no-data icon.
            if (distance <= 0f) {
                mImageView.setVisibility(View.VISIBLE);
            }

            return v;
        }

    }

    /**
     * Tapping the no-data icon asks the activity for an alert with the missing-data message and a
     * single button label, answered by listener.
     */
    View.OnClickListener noDistanceClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ((SportActivity) getActivity()).AlertDialog(null, getString(R.string.sport_report_data_null), getString(R.string.ok_understand), null, listener);
        }
    };

    OnAlertClickListener listener = new OnAlertClickListener() {

        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int id) {
            // The positive button only closes the dialog; the negative button does nothing.
            dialog.dismiss();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int id) {

        }
    };

}
