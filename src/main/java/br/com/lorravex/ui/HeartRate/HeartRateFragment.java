/*
 * Shows the stored user's heart rate readings: the average, the last sync time and a list of
 * readings, or a placeholder when there are none. init loads the user from preferences. initView
 * binds the views and gives the list a vertical layout. initComplete shows a progress dialog and
 * asks a new HeartRateAppController for the readings. The answer reaches mSportCallback, which
 * removes back-to-back duplicate readings and fills the views. It sizes the list to hold every row
 * and dismisses the dialog on both success and failure.
 */
package br.com.lorravex.ui.HeartRate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.adapters.HeartRateListAdapter;
import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.presenters.HeartRateAppController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.DateUtil;
import br.com.lorravex.utils.ProgressDialogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HeartRateFragment extends BaseFragment {

    ProgressDialogUtil mProgressDialogUtil;
    Context mContext;
    User mUser;

    LinearLayoutManager mLinearLayoutManager;

    @BindView(R.id.heart_rate_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_heart_total)
    TextView mHeartTotal;

    @BindView(R.id.last_updated)
    TextView mLastUpdate;

    @BindView(R.id.tutorial)
    RelativeLayout mEmpty;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_heart_rate;
    }

    @Override
    protected void init() {
        // Uses mContext, so onAttach must have run before this.
        mUser = PreferenceController.getInstance(mContext).getUser();
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void initComplete() {

        mProgressDialogUtil = ProgressDialogUtil.getInstance();
        // The dialog stays up until either method of mSportCallback dismisses it.
        mProgressDialogUtil.startProgress(mContext, null, StringUtils.capitalize(mContext.getResources().getString(R.string.progress_waiting)));

        // A new controller for each call, given this fragment's callback before the request
        // starts.
        HeartRateAppController heartRateController = new HeartRateAppController(mContext, mUser);
        heartRateController.setSportCallback(mSportCallback);
        heartRateController.getHeartRate();

    }

    SportCallback mSportCallback = new SportCallback() {

        @Override
        public void onReadHeartRates(HeartRateResponse response) {
            try {
                if (response != null) {
                    // Only a non-empty list updates the labels and the list. An empty one leaves
                    // earlier values in place and just switches to the placeholder below.
                    if (response.heart_rates.size() > 0) {
                        // Duplicates are removed in place first, so the row count used for the
                        // height and the adapter's list match.
                        removeRepeatedHeartRates(response.heart_rates);

                        // last_synced is read with this fixed pattern and then shown as separate
                        // date and hour strings in the last_update template.
                        Date date = DateUtil.getInstance().parseDate(response.last_synced, "yyyy-MM-dd'T'HH:mm:ss");

                        mLastUpdate.setText(
                                String.format(mContext.getString(R.string.last_update),
                                        DateUtil.getInstance().getDate(date),
                                        DateUtil.getInstance().getHour(date)));


                        // The int cast drops the fraction rather than rounding: an average of 72.9
                        // shows as 72.
                        mHeartTotal.setText(String.valueOf((int)response.average));
                        // The list gets the full height of all its rows and its own nested
                        // scrolling is turned off, so every row is laid out at once.
                        mRecyclerView.setLayoutParams(getLayoutParams(response.heart_rates.size()));
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setAdapter(new HeartRateListAdapter(mContext, response.heart_rates));
                    }

                    // Runs for empty and non-empty lists alike, so exactly one of the placeholder
                    // and the list is visible.
                    mEmpty.setVisibility(response.heart_rates.size() > 0 ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(response.heart_rates.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
            catch(Throwable ex) {

            }

            // Reached whether or not the block above threw, because the catch ends without
            // rethrowing.
            mProgressDialogUtil.dismissProgress();
        }

        @Override
        public void onFailure(Throwable error) {
            mProgressDialogUtil.dismissProgress();
        }

    };

    /**
     * Height is count × 48 dp, with a 40 dp top margin and a 20 dp bottom margin, each converted
     * to pixels for the current display density. For example, 5 rows give 240 dp. Returns null if
     * the conversion throws, such as when getResources() fails on a detached fragment.
     */
    private LinearLayout.LayoutParams getLayoutParams(int count) {
        LinearLayout.LayoutParams layoutParams = null;
        try {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, count * 48, getResources().getDisplayMetrics()));
            layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        }
        catch (Exception ex) {
            layoutParams = null;
        }
        return layoutParams;
    }

    /**
     * Removes each reading whose day, time and value match the reading just before it in list
     * order, so only adjacent repeats are dropped: [A, A, B, A] becomes [A, B, A]. Matches are
     * collected first and removed after the loop, so the indices the loop walks do not shift.
     */
    private void removeRepeatedHeartRates(List<HeartRateResponse.HeartRate> heartRateList) {

        HeartRateResponse.HeartRate prevHeartRate = null;
        ArrayList<HeartRateResponse.HeartRate> repeatedItems = new ArrayList<>();

        for (int i = 0; i < heartRateList.size(); i++) {
            HeartRateResponse.HeartRate hr = heartRateList.get(i);

            if (prevHeartRate != null) {
                boolean repeatedItem = prevHeartRate.day.equals(hr.day) &&
                        prevHeartRate.time.equals(hr.time) &&
                        prevHeartRate.value == hr.value;

                if (repeatedItem) {
                    repeatedItems.add(hr);
                }
            }
            // Updated for every item, repeats included, so a run of three equal readings loses the
            // second and the third.
            prevHeartRate = hr;
        }

        for (HeartRateResponse.HeartRate hr : repeatedItems) {
            heartRateList.remove(hr);
        }
    }

}
