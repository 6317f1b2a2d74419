/*
 * Shows the user's deep versus light sleep as a two-slice pie chart, for a daily or a monthly
 * period chosen with a radio group. openChart registers sportCallback with a SleepAppController,
 * requests a sleep report and switches the screen to a spinner. The reply arrives in onReadSleeps,
 * which builds the chart data, fills the two labels and the last-update line, then shows either
 * the chart or a no-result label. mSleepOption is state shared by the radio listener and the reply
 * handler, so a report is read for the option current when its handler runs.
 */
package br.com.lorravex.ui.Sleep;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.models.SleepHistory;
import br.com.lorravex.models.User;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.SleepAppController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.DateUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

public class SleepFragment extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.chart_sleep)
    PieChart mPieChart;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.weekelly)
    RadioButton mRadioButton1;

    @BindView(R.id.mounthlly)
    RadioButton mRadioButton2;

    @BindView(R.id.heavy_sleep)
    TextView mHeavySleep;

    @BindView(R.id.soft_sleep)
    TextView mSoftSleep;

    @BindView(R.id.progress)
    RelativeLayout mProgress;

    @BindView(R.id.container_chart)
    RelativeLayout mContainerChart;

    @BindView(R.id.my_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.no_result)
    TextView mNoResultLabel;

    @BindView(R.id.last_updated)
    TextView mLastUpdated;

    /**
     * Starts as DAILY in init and is changed only by the radio group listener.
     */
    SleepOption mSleepOption;
    Context mContext;

    SleepAppController mSleepController;
    User mUser;


    /**
     * Rounded values of the period currently shown, overwritten on every generateDataPie call.
     */
    float deep_sleep_perc =0F;
    float light_sleep_perc =0F;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sleep;
    }

    @Override
    protected void init() {

        mUser = PreferenceController.getInstance(mContext).getUser();
        mSleepOption = SleepOption.DAILY;
        // Created once with the stored user and reused for every report request.
        mSleepController = new SleepAppController(mContext, mUser);
    }

    @Override
    protected void initView(View view) {

        ButterKnife.bind(this, view);
        initializeChart();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // mRadioButton1 (R.id.weekelly) selects DAILY, and any other id selects MONTHLY.
                // The selected button's text turns white and the other's black, then the report is
                // requested again.
                if (checkedId == mRadioButton1.getId()) {
                    mRadioButton1.setTextColor(getResources().getColor(R.color.white));
                    mRadioButton2.setTextColor(getResources().getColor(R.color.textViewBlack));

                    mSleepOption = SleepOption.DAILY;
                } else {
                    mRadioButton1.setTextColor(getResources().getColor(R.color.textViewBlack));
                    mRadioButton2.setTextColor(getResources().getColor(R.color.white));

                    mSleepOption = SleepOption.MONTHLY;
                }

                openChart();
            }

        });


    }

    @Override
    protected void initComplete() {
        // First report request, made after initView has bound the views.
        openChart();

    }


    /*gráfico*/
    public void initializeChart() {

        // Touch and rotation are off, so the chart only displays. Percent values size the light
        // and deep slices as shares of their sum.
        mPieChart.setRotationEnabled(false);
        mPieChart.setTouchEnabled(false);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawCenterText(false);
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setExtraOffsets(5.F, 10.F, 5.F, 5.F);
        mPieChart.setDragDecelerationFrictionCoef(0.95F);
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mPieChart.setEntryLabelTextSize(16F);


        mPieChart.getLegend().setEnabled(false);

    }

    public void openChart() {

        // The callback is set before the request so the reply reaches sportCallback. The chart
        // stays hidden and the spinner shows until it arrives.
        mSleepController.setSportCallback(sportCallback);
        mSleepController.getSleepReport();

        mContainerChart.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mNoResultLabel.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    SportCallback sportCallback = new SportCallback() {


        @Override
        public void onReadSleeps(final SleepHistory result) {

            // Handler() binds to the looper of the thread delivering the reply, and the chart and
            // view updates run there.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both periods are passed, but generateDataPie only uses the one matching
                        // mSleepOption.
                        mPieChart.setData(generateDataPie(result.daily, result.monthly));
                        mPieChart.notifyDataSetChanged();
                        mPieChart.invalidate();
                        switch (mSleepOption) {
                            case DAILY:
                                // A period counts as empty only when both deep and light are zero
                                // or below. Deep 0 with light 2.5 still shows the chart.
                                if (result.daily.deep <= 0 && result.daily.light <= 0) {
                                    setNoDataResult();
                                } else {
                                    setDataResult();
                                }
                                break;
                            case MONTHLY:
                                if (result.monthly.deep <= 0 && result.monthly.light <= 0) {
                                    setNoDataResult();
                                } else {
                                    setDataResult();
                                }
                                break;
                            default:
                                setNoDataResult();
                                break;
                        }

                        // last_synced is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, and a
                        // parse failure switches to the no-result label. A null last_synced throws
                        // here instead and lands in the outer catch, with the same result.
                        if(!result.last_synced.isEmpty())  {
                            try {
                                Date sync = DateUtil.getInstance().parseDate(result.last_synced, "yyyy-MM-dd'T'HH:mm:ss");
                                mLastUpdated.setText(String.format(mContext.getString(R.string.last_update), DateUtil.getInstance().getDate(sync), DateUtil.getInstance().getHour(sync)));
                            }catch (Throwable e){setNoDataResult();}
                        }


                    } catch (Exception e) {
                        setNoDataResult();
                    }
                }
            });
        }

        // A failed or refused request shows the no-result state instead of the spinner.
        @Override
        public void onFailure(Throwable error) {
            setNoDataResult();
        }
    };


    /*generate*/
    private PieData generateDataPie(SleepHistory.Daily daily, SleepHistory.Monthly monthly) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        PieData data;
        try {

            NumberFormat formatarFloat = new DecimalFormat("#.##");


            if(mSleepOption == SleepOption.DAILY) {
                deep_sleep_perc = daily.deep;
                light_sleep_perc = daily.light;
            }else {
                deep_sleep_perc = monthly.deep;
                light_sleep_perc = monthly.light;
            }

            // Rounding goes through text. 3.456 formats as 3.46, or as 3,46 in locales with a
            // comma separator; the comma is replaced so parseFloat reads 3.46.
            deep_sleep_perc = Float.parseFloat(formatarFloat.format(deep_sleep_perc).replace(",","."));
            light_sleep_perc = Float.parseFloat(formatarFloat.format(light_sleep_perc).replace(",","."));

            entries.add(new PieEntry(light_sleep_perc, ""));
            entries.add(new PieEntry(deep_sleep_perc, ""));

            PieDataSet d = new PieDataSet(entries, "");
            d.setSliceSpace(0f);
            d.setValueTextSize(16f);
            d.setValueTextColor(Color.WHITE);
            // Colors apply in entry order: the first to light sleep, the second to deep sleep.
            d.setColors(new int[]{
                    Color.rgb(72, 164, 168),
                    Color.rgb(43, 119, 122),

            });

            d.setDrawValues(false);

            mHeavySleep.setText(String.format(mContext.getResources().getString(R.string.sleep_label), formatarFloat.format(deep_sleep_perc)));
            mSoftSleep.setText(String.format(mContext.getResources().getString(R.string.sleep_label), formatarFloat.format(light_sleep_perc)));

            data = new PieData(d);

        } catch (Exception e) {
            data = new PieData(new PieDataSet(entries, ""));
        }

        return data;


    }

    /**
     * Hides only the spinner bar and shows the no-result text, leaving the chart container as
     * openChart left it.
     */
    public void setNoDataResult() {
        mProgressBar.setVisibility(View.GONE);
        mNoResultLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole progress area and reveals the chart.
     */
    public void setDataResult() {

        mProgress.setVisibility(View.GONE);
        mContainerChart.setVisibility(View.VISIBLE);
    }

    /*listener*/
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Period whose values the chart and labels show.
     */
    enum SleepOption {
        DAILY,
        MONTHLY
    }
}
