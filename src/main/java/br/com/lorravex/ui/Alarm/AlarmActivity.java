/*
 * Lists the alarms held by the connected watch, or those saved in preferences when the stored
 * watch's parent_id is 1, and lets the user add, edit and swipe away alarms. Every load goes
 * through getList, and both of its paths end in the onReadAlarm callback, which replaces mItems,
 * rebuilds the adapter and stops the refresh spinner. Creating or editing starts
 * CreateAlarmActivity with an SmaAlarm extra. onActivityResult merges the returned alarm into
 * mItems, stores the list, sends it to the watch and reloads. The callback registered in init must
 * be removed again in onDestroy.
 */
package br.com.lorravex.ui.Alarm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.lorravex.R;
import br.com.lorravex.adapters.AlarmAdapter;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.utils.AlarmSnackBarActionClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple Alarm activity
 */
public class AlarmActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ALARM_BUNDLE = "br.com.lorravex.alarm_data";
    /**
     * Request code used by createAlarm; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final byte SAVE_ALARM = 0x40;

    @BindView(R.id.my_toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_list_alarm) RecyclerView mRecyclerView;
    @BindView(R.id.fab_create_alarm) FloatingActionButton mFab;
    @BindView(R.id.refresh_alerm) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tutorial) RelativeLayout mTutorial;

    /**
     * A new adapter is built on every non-empty read, and this field stays null until the first
     * such read.
     */
    AlarmAdapter mAlarmAdapter;
    SmaManager mSmaManager;
    ArrayList<SmaAlarm> mItems = new ArrayList<>();
    SimpleSmaCallback mSimpleSmaCallback;
    /**
     * Created in init with the looper of the thread running it; onReadAlarm posts through it
     * before touching mItems or any view.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHandler = new Handler();

        // Both the manager and the callback object are kept, so onDestroy can unregister the very
        // same instance.
        mSmaManager = SmaManager.getInstance().addSmaCallback(
                mSimpleSmaCallback = new SimpleSmaCallback() {
                    @Override
                    public void onReadAlarm(final List<SmaAlarm> alarms) {
                        // All list and view changes run inside this posted Runnable, not in the
                        // callback's own call.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {


                                // A null or empty list shows the tutorial and takes the previous
                                // rows off the list.
                                if (alarms != null && !alarms.isEmpty()) {
                                    // Copies the incoming list into a fresh ArrayList, so later
                                    // adds to mItems do not alter the list the caller passed in.
                                    mItems = new ArrayList<>(alarms);
                                } else {
                                    mItems = new ArrayList<>();
                                    mTutorial.setVisibility(View.VISIBLE);
                                    mRecyclerView.setAdapter(null);
                                }

                                // At eight alarms the create button is hidden; it comes back when
                                // the list shrinks.
                                if (mItems.size() == 8) {
                                    mFab.setVisibility(View.GONE);
                                } else {
                                    mFab.setVisibility(View.VISIBLE);
                                }

                                if (!mItems.isEmpty()) {
                                    // Each read builds a fresh adapter with the user from
                                    // PreferenceController; a read of three alarms, for example,
                                    // gives a three-row list and hides the tutorial.
                                    mAlarmAdapter = new AlarmAdapter(AlarmActivity.this, mItems,
                                            PreferenceController.getInstance(AlarmActivity.this).getUser());
                                    mRecyclerView.setAdapter(mAlarmAdapter);
                                    mTutorial.setVisibility(View.GONE);
                                }

                                // Ends the spinner that getList turned on, whichever path
                                // delivered the list.
                                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    @Override
    protected void initView() {
        // Binding fills mToolbar and the other @BindView fields, so it has to come before any use
        // of them.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        try {
            // The touch helper allows left swipes only and no drag; see simpleCallback.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);

            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(lm);
            mRecyclerView.setAdapter(mAlarmAdapter);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);

            mSwipeRefreshLayout.setOnRefreshListener(this);
            // The same opaque colour is given four times, so every phase of the spinner animation
            // looks the same.
            mSwipeRefreshLayout.setColorSchemeColors(
                    Color.argb(255, 72, 164, 168),
                    Color.argb(255, 72, 164, 168),
                    Color.argb(255, 72, 164, 168),
                    Color.argb(255, 72, 164, 168)
            );

            // The first load starts only after the layout manager, swipe helper and refresh
            // listener are in place.
            getList();
        } catch (Throwable t) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen under the upper-cased alarm string.
        analytics(getResources().getString(R.string.alarm).toUpperCase());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in init, so the shared manager stops delivering lists to
        // this finished activity.
        mSmaManager.removeSmaCallback(mSimpleSmaCallback);
    }

    /**
     * Turns the spinner on and loads by one of two paths; both reach onReadAlarm, which turns the
     * spinner off.
     */
    public void getList() {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(true);
        if (PreferenceController.getInstance(this).getWatch().parent_id == 1) {
            // alarms are taken from the stored preferences instead of the watch
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSimpleSmaCallback.onReadAlarm(PreferenceController.getInstance(AlarmActivity.this).getAlarms());
                }
            }, 2000);
        } else {
            // ask the watch for its alarms; the answer arrives in onReadAlarm
            mSmaManager.write((byte) 2, (byte) 45);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to createAlarm's request is handled; a cancelled editor changes
        // nothing.
        if (requestCode == SAVE_ALARM && resultCode == RESULT_OK) {
            try {
                SmaAlarm alarm = data.getParcelableExtra("br.com.lorravex.alarm");

                // An id of zero or more marks an edit of an existing alarm, while createAlarm
                // sends -1 for a new one.
                if (alarm.getId() >= 0) {
                    for (int i = 0; i < mItems.size(); i++) {
                        if (mItems.get(i).getId() == alarm.getId()) {
                            // Every entry whose id matches is updated in place, and an empty name
                            // becomes "Alarme".
                            mItems.get(i).setTag((alarm.getTag().isEmpty()) ? "Alarme" : alarm.getTag());
                            mItems.get(i).setEnabled(alarm.getEnabled());
                            mItems.get(i).setTime(alarm.getTime());
                            mItems.get(i).setRepeat(alarm.getRepeat());
                        }
                    }
                } else {
                    // A new alarm takes one more than the highest id in the list, so it stays
                    // unique after a delete.
                    int id = 0;
                    // With ids 0, 1 and 3 the loop gives 4; with an empty list the id stays 0.
                    for (SmaAlarm item : mItems) id = Math.max(id, item.getId() + 1);
                    alarm.setId(id);
                    mItems.add(alarm);
                }
                // The list is saved and sent before the reload, so the preference path of getList
                // already sees the change.
                PreferenceController.getInstance(this).setAlarms(mItems);
                // send the alarm list to the watch
                mSmaManager.write((byte) 2, (byte) 44, mItems);

                mTutorial.setVisibility(View.GONE);
                // Reloads so the screen shows what the watch or the preferences now hold.
                getList();
            } catch (Throwable t) {

            }
        }
    }

    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The alarm is read before it is removed, so the undo listener still gets it along
            // with its old position.
            int position = viewHolder.getAdapterPosition();
            SmaAlarm smaAlarm = mAlarmAdapter.getItem(position);
            // The list returned by removeItemAt is what goes to the watch, while mItems is what is
            // stored in preferences.
            List<SmaAlarm> smaAlarms = mAlarmAdapter.removeItemAt(position);
            mAlarmAdapter.notifyItemRemoved(position);

            PreferenceController.getInstance(AlarmActivity.this).setAlarms(mItems);
            mSmaManager.write((byte) 2, (byte) 44, smaAlarms);

            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.my_coordinator_layout), R.string.alarme_removed, Snackbar.LENGTH_LONG);
            // The snackbar action receives the adapter, the old position, the removed alarm and
            // this activity.
            snackbar.setAction(R.string.undo, new AlarmSnackBarActionClickListener(mAlarmAdapter, position, smaAlarm, AlarmActivity.this));
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            snackbar.show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button closes the screen; the super call still runs for every
                // item.
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same load as the first display.
        getList();
    }

    @OnClick(R.id.fab_create_alarm)
    public void createAlarm() {
        // An id of -1 makes onActivityResult treat the result as new; time, repeat and enabled
        // start at zero and the name starts as the alarm string.
        SmaAlarm alarm = new SmaAlarm();
        alarm.setId(-1);
        alarm.setRepeat(0);
        alarm.setTime(0);
        alarm.setEnabled(0);
        alarm.setTag(getResources().getString(R.string.alarm));

        Intent intent = new Intent(this, CreateAlarmActivity.class);
        intent.putExtra("br.com.lorravex.alarm", alarm);
        // The result returns to onActivityResult under SAVE_ALARM.
        startActivityForResult(intent, SAVE_ALARM);
    }
}
