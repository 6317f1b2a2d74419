/*
 * Lets the user pick how often the watch reminds about inactivity: every 30, 60, 120 or 240
 * minutes, or off. The choice is pushed to the watch through the shared SmaManager. On start it
 * shows the current setting, which comes either from stored preferences or from a request to the
 * watch; the watch's reply arrives through the SimpleSmaCallback built in init. A click saves the
 * settings locally and writes them to the watch, and two seconds later either confirms directly or
 * reads the watch back. The isEditing flag decides whether a read-back refreshes the buttons or
 * confirms the change and closes the activity.
 */
package br.com.lorravex.ui.Sedentarism;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;

import org.apache.commons.lang3.BooleanUtils;

public class SedentarismFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Context captured in onAttach and used for preferences, resources, toasts and the progress
     * dialog throughout the fragment.
     */
    Context mContext;
    SmaManager mSmaManager;
    /**
     * Registered with the SmaManager in init and removed in onDestroy. readSedentarism also calls
     * it directly for watches whose parent_id is 1.
     */
    SimpleSmaCallback mSmaCallback;

    @BindView(R.id.never)
    RadioButton mBtnNever;
    @BindView(R.id.min_30)
    RadioButton mBtn30min;
    @BindView(R.id.min_60)
    RadioButton mBtn60min;
    @BindView(R.id.min_120)
    RadioButton mBtn120min;
    @BindView(R.id.min_240)
    RadioButton mBtn240min;
    /**
     * False until the user picks an option. Once a click sets it, nothing clears it, so every
     * later read-back takes the confirm-and-close branch instead of refreshing the buttons.
     */
    boolean isEditing;
    public ProgressDialogUtil mProgress = new ProgressDialogUtil();
    /**
     * Runs the delayed check after a change; what is still waiting is dropped in onDestroy.
     */
    Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sedentarism;
    }

    @Override
    protected void init() {

        // Must exist before readSedentarism runs, since that method may invoke this callback
        // directly instead of waiting for the watch.
        mSmaCallback = new SimpleSmaCallback() {
            @Override
            public void onSedentarinessChange() {
                // request the current sedentariness settings from the watch
                mSmaManager.write((byte) 2, (byte) 101);
            }

            // All view work is posted with runOnUiThread. If getActivity() returns null, the
            // resulting exception is swallowed by the catch below and the reply is dropped.
            @Override
            public void onReadSedentariness(final SmaSedentarinessSettings sedentariness) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgress != null) mProgress.dismissProgress();
                            // Before any edit, the buttons mirror the settings. An interval button
                            // is checked and given the selected icon only on an exact match:
                            // interval 120 checks only mBtn120min, and an interval such as 45
                            // leaves all four unchecked.
                            if (!isEditing) {
                                mBtn30min.setChecked(sedentariness.getInterval() == 30);
                                if(sedentariness.getInterval() == 30) {
                                    mBtn30min.setButtonDrawable(R.drawable.ic_radio_selected);
                                }else{
                                    mBtn30min.setButtonDrawable(R.drawable.ic_radio_normal);
                                }
                                mBtn60min.setChecked(sedentariness.getInterval() == 60);
                                if(sedentariness.getInterval() == 60) {
                                    mBtn60min.setButtonDrawable(R.drawable.ic_radio_selected);
                                }else{
                                    mBtn60min.setButtonDrawable(R.drawable.ic_radio_normal);
                                }
                                mBtn120min.setChecked(sedentariness.getInterval() == 120);
                                if(sedentariness.getInterval() == 120) {
                                    mBtn120min.setButtonDrawable(R.drawable.ic_radio_selected);
                                }else{
                                    mBtn120min.setButtonDrawable(R.drawable.ic_radio_normal);
                                }
                                mBtn240min.setChecked(sedentariness.getInterval() == 240);
                                if(sedentariness.getInterval() == 240) {
                                    mBtn240min.setButtonDrawable(R.drawable.ic_radio_selected);
                                }else{
                                    mBtn240min.setButtonDrawable(R.drawable.ic_radio_normal);
                                }

                                // Never is checked whenever either reminder window is disabled,
                                // whatever the interval.
                                mBtnNever.setChecked(!BooleanUtils.toBoolean(sedentariness.getEnabled1()) || !BooleanUtils.toBoolean(sedentariness.getEnabled2()));
                            } else {
                                // After an edit, both windows enabled means the reminder is on, so
                                // the confirmation names the interval read back (60 gives the
                                // message with 60). Otherwise the turned-off message shows. Either
                                // way the hosting activity is closed.
                                if(BooleanUtils.toBoolean(sedentariness.getEnabled1()) && BooleanUtils.toBoolean(sedentariness.getEnabled2())){
                                    ToastUtil.show(mContext,String.format(mContext.getResources().getString(R.string.sedentarism_message_ok), sedentariness.getInterval()), Toast.LENGTH_SHORT);
                                }else{
                                    ToastUtil.show(mContext,mContext.getResources().getString(R.string.sedentarism_turn_off), Toast.LENGTH_SHORT);
                                    mBtnNever.setButtonDrawable(R.drawable.ic_radio_selected);
                                }

                                getActivity().finish();
                            }
                        }
                    });
                } catch (Throwable e) {
                }
            }
        };
        // addSmaCallback is chained here, and its return value is kept as the manager used for
        // every later write.
        mSmaManager = SmaManager.getInstance().addSmaCallback(mSmaCallback);

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // With Never hidden, only the four interval buttons are reachable by the user.
        mBtnNever.setVisibility(View.GONE);

    }

    @Override
    protected void initComplete() {

        // All five buttons share this fragment as click listener; onClick routes by view id.
        mBtnNever.setOnClickListener(this);
        mBtn30min.setOnClickListener(this);
        mBtn60min.setOnClickListener(this);
        mBtn120min.setOnClickListener(this);
        mBtn240min.setOnClickListener(this);
        // Initial read of the current setting. The buttons are filled in once onReadSedentariness
        // runs.
        readSedentarism();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addSmaCallback in init so the manager stops calling into this destroyed
        // fragment.
        mSmaManager.removeSmaCallback(mSmaCallback);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Each interval button maps to its minutes, and Never turns the reminder off.
        switch (v.getId()) {
            case R.id.never:
                disabledSedentarism();
                break;
            case R.id.min_30:
                enabledSedentarism(30);
                break;
            case R.id.min_60:
                enabledSedentarism(60);
                break;
            case R.id.min_120:
                enabledSedentarism(120);
                break;
            case R.id.min_240:
                enabledSedentarism(240);
                break;
            default:
                break;

        }
    }

    /**
     * Builds settings with two reminder windows, 8 to 12 and 13 to 22, plus the chosen interval,
     * with both windows enabled. A click on 60 minutes gives interval 60 with enabled1 = enabled2
     * = 1. The settings are saved to preferences before the write, so the stored copy matches what
     * readSedentarism hands back for parent_id 1 watches.
     */
    private void enabledSedentarism(final int time) {
        try {
            mProgress.startProgress(mContext, null, mContext.getResources().getString(R.string.processing));
            // Set before the write so that the reply, whichever path delivers it, is handled as a
            // confirmation rather than a refresh.
            isEditing = true;
            SmaSedentarinessSettings ss = new SmaSedentarinessSettings();
            ss.setStart1(8);
            ss.setEnd1(12);
            ss.setStart2(13);
            ss.setEnd2(22);
            ss.setInterval(time);
            ss.setEnabled1(1);
            ss.setEnabled2(1);
            PreferenceController.getInstance(mContext).setSedentarism(ss);

            mSmaManager.write((byte) 2, (byte) 42, ss);
            // After 2000 ms the result is checked; for parent_id 1 the screen is closed from here,
            // other watches are read back.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int parent_id = PreferenceController.getInstance(mContext).getWatch().parent_id.intValue();
                    if(parent_id == 1){
                        mProgress.dismissProgress();
                        ToastUtil.show(mContext, String.format(mContext.getResources().getString(R.string.sedentarism_message_ok), time),Toast.LENGTH_SHORT);
                        getActivity().finish();
                    } else {
                        readSedentarism();
                    }
                }
            }, 2000);

        } catch (Throwable e) {

        }
    }

    /**
     * Same flow as enabledSedentarism, but only the two window flags are set, both to 0, with no
     * times or interval. The direct confirmation is the turned-off message.
     */
    private void disabledSedentarism() {
        try {
            mProgress.startProgress(mContext, null, getContext().getResources().getString(R.string.processing));
            isEditing = true;
            SmaSedentarinessSettings ss = new SmaSedentarinessSettings();
            ss.setEnabled1(0);
            ss.setEnabled2(0);
            PreferenceController.getInstance(mContext).setSedentarism(ss);

            mSmaManager.write((byte) 2, (byte) 42, ss);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int parent_id = PreferenceController.getInstance(mContext).getWatch().parent_id.intValue();
                    if(parent_id == 1){
                        mProgress.dismissProgress();
                        ToastUtil.show(mContext,getContext().getResources().getString(R.string.sedentarism_turn_off), Toast.LENGTH_SHORT);
                        getActivity().finish();
                    } else {
                        readSedentarism();
                    }
                }
            }, 2000);


        } catch (Throwable e) {

        }
    }

    private void readSedentarism(){
        // The source of the current settings is chosen by the stored watch's parent_id.
        int parent_id = PreferenceController.getInstance(mContext).getWatch().parent_id.intValue();
        if(parent_id == 1){
            // these watches keep no settings of their own; use the stored ones
            mSmaCallback.onReadSedentariness(PreferenceController.getInstance(mContext).getSedentarism());
        }else{
            // Other watches answer asynchronously through onReadSedentariness.
            mSmaManager.write((byte) 2, (byte) 101);
        }
    }

}
