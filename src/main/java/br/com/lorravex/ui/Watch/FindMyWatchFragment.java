/*
 * Drives a find-my-watch screen where one button toggles a search state, sends it to the watch
 * through SmaManager.write and shows a pulsing animation while it is on. startRadar shrinks the
 * watch image when a search is about to begin, then start flips isFinding, writes it, starts or
 * stops the pulsator and relabels the button. mSmaManager is set in initComplete, so the button
 * works only after view setup has finished.
 */
package br.com.lorravex.ui.Watch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SmaManager;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FindMyWatchFragment extends BaseFragment {

    @BindView(R.id.iv_watch)
    ImageView mIvWatch;
    @BindView(R.id.pulsator)
    PulsatorLayout mPulsator;

    SmaManager mSmaManager;
    Context mContext;

    /**
     * Flips on every click; true while a search is running.
     */
    boolean isFinding = false;

    public FindMyWatchFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_my_watch;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        mIvWatch.setImageLevel(PreferenceController.getInstance(mContext).getWatch().id);
        mSmaManager = SmaManager.getInstance();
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


    @OnClick(R.id.btn_start_radar)
    public void startRadar(Button btnSearch) {
        // Checked before start flips the flag, so false here means this click begins a search and
        // the image shrinks to 20 percent.
        if(!isFinding)
            animate(0.2f, 0.2f);
        start(btnSearch);
    }

    /**
     * Animates mIvWatch's scaleX and scaleY together over 1000 ms to the given targets; 0.2
     * shrinks the image, 1 restores full size.
     */
    private void animate(float valueX, float valueY){
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(mIvWatch, "scaleX", valueX);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(mIvWatch, "scaleY", valueY);
        scaleDownX.setDuration(1000);
        scaleDownY.setDuration(1000);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);

        scaleDown.start();
    }

    private synchronized void start(Button btnSearch) {

        // Flipping first makes the write and the UI below follow the new state: for example false
        // becomes true, the watch is sent true and the pulsator starts.
        isFinding = !isFinding;
        mSmaManager.write((byte) 0x04, (byte) 0x61, isFinding);
        if (isFinding) {
            mPulsator.start();
        } else {
            mPulsator.stop();
            animate(1f, 1f);

        }
        // The label names the next action, so it reads stop while searching and start otherwise.
        String message = !isFinding ? getResources().getString(R.string.start) : getResources().getString(R.string.stop);
        btnSearch.setText(message);
    }
}
