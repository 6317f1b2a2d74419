/*
 * Shows the user's latest steps report. initComplete opens a progress dialog, builds a
 * StepAppController for the stored user, registers mSportCallback and requests the report. On
 * success the result is kept, a position is read from the launching intent, a SportFragment is
 * placed in the container, and a dialog asks for a profile update when weight or height is
 * missing. Failures and timeouts show dialogs whose confirm button closes the screen.
 */
package br.com.lorravex.ui.Step;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.models.StepHistory;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.StepsResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.StepAppController;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.utils.ProgressDialogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SportActivity extends BaseActivity {

    Context mContext;

    StepHistory mStepHistory;

    /**
     * Comes from the launching intent's POSITION extra, default 0; it is read each time a report
     * arrives and passed to the fragment.
     */
    int mPosition;

    ImageView btnSyncronize;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    /**
     * Holds the last report given to onReadSteps; null until one arrives.
     */
    public StepsResponse mStepsResponse;

    ProgressDialogUtil mProgressDialogUtil;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sport;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        mProgressDialogUtil = ProgressDialogUtil.getInstance();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        applyFontForToolbarTitle(this,toolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        // Up navigation is handled in onOptionsItemSelected, which finishes the activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The progress dialog stays up until the report, a failure or a timeout arrives.
        mProgressDialogUtil.startProgress(this, null, getResources().getString(R.string.progress_waiting));

        /**
         *read last steps report
         */
        StepAppController stepController = new StepAppController(mContext, PreferenceController.getInstance(this).getUser());
        // Registered before getStepsReport so the reply reaches this activity.
        stepController.setSportCallback(mSportCallback);
        stepController.getStepsReport();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the upper-cased steps string to analytics on every resume.
        analytics(getResources().getString(R.string.steps).toUpperCase());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes mStepHistory under DATA and mPosition under POSITION to a new SportFragment; it must
     * run after mPosition is set.
     */
    private void openFragment(){
        try {
            Bundle args = new Bundle();
            args.putSerializable("DATA", mStepHistory);
            args.putInt("POSITION", mPosition);
            SportFragment fragment = new SportFragment();
            fragment.setArguments(args);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace: each report, also one loaded again after a recreation, takes the place of
            // the fragment shown before.
            ft.replace(R.id.sport_fragment, fragment);

            ft.commit();

        }catch (Throwable e){

        }
    }

    /**
     * Two-button dialog: confirming goes through alertClickListener, ignoring only closes the
     * dialog.
     */
    private void updateAccount(){
        AlertDialog(null,
                getString(R.string.update_perfil),
                getString(R.string.alert_check),
                getString(R.string.alert_ignore),
                alertClickListener);
    }

    SportCallback mSportCallback = new SportCallback() {
        @Override
        public void onReadSteps(StepsResponse result) {

            try {
                // Dismissed first, so the progress dialog closes even if a later step throws.
                mProgressDialogUtil.dismissProgress();

                mStepsResponse = result;

                mPosition = getIntent().getIntExtra("POSITION", 0);

                openFragment();

                // A weight or height that is unset, or zero or less, is treated as missing.
                User user = PreferenceController.getInstance(SportActivity.this).getUser();
                // Example: weight 70 with height 0 still prompts, because either value failing the
                // check is enough.
                if(user.getWeight() == null || user.getWeight() <= 0
                        || user.getHeight() == null || user.getHeight() <= 0) {
                    updateAccount();
                }

            }catch (Throwable e){

            }
        }
        @Override
        public void onFailure(Throwable t) {
            // Confirming this dialog closes the activity, since there is no report to show.
            mProgressDialogUtil.dismissProgress();
            AlertDialog(null,
                    getString(R.string.no_result_report),
                    getString(R.string.ok_understand),
                    null,
                    internetConnectionClickListener);
        }
        @Override
        public void onTimeout() {
            mProgressDialogUtil.dismissProgress();
            AlertDialog(null,
                    getString(R.string.internet_connection_dalay),
                    getString(R.string.try_again),
                    null,
                    internetConnectionClickListener);
        }

    };
    OnAlertClickListener alertClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            try {
                dialog.dismiss();

                // Sends a custom action broadcast for the profile update; finish runs in finally,
                // so the screen closes even if sending fails.
                Intent intent = new Intent("br.com.lorravex.watch.update_perfil");
                sendBroadcast(intent);
            }catch (Exception e){
            }finally {
                finish();
            }
        }
        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * custom dialog click callback
     */
    OnAlertClickListener internetConnectionClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // Shared by the failure and timeout dialogs, so confirming either one leaves the
            // screen.
            dialog.dismiss();
            finish();
        }
        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button finishes here; every item still reaches the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
