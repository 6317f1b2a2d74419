package br.com.lorravex.ui.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.ToastUtil;

import com.bestmafen.smablelib.component.SmaManager;
import com.bugsnag.android.Bugsnag;

/**
 * Base of the app's fragments: inflates getLayoutRes, then calls init, initView and initComplete
 * in that order.
 */
public abstract class BaseFragment extends Fragment {

    private Context mAppContext;
    private ProgressDialogUtil mProgressDialogUtil;

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void initView(View view);

    protected abstract void initComplete();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        init();
        initView(view);
        initComplete();
        return view;
    }

    protected void showProgress(String title, String message) {
        if (getActivity() == null) {
            return;
        }
        mProgressDialogUtil = ProgressDialogUtil.getInstance();
        mProgressDialogUtil.startProgress(getActivity(), title, message);
    }

    /**
     * Safe when nothing shows or the activity is already gone.
     */
    protected void dismissProgress() {
        try {
            if (mProgressDialogUtil != null) {
                mProgressDialogUtil.dismissProgress();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A toast with a title line, built from the application context so that it still shows after
     * the screen has closed.
     */
    protected void ToastConfirmationDialog(String title, String message) {
        ToastUtil.show(mAppContext, title + "\n" + message, Toast.LENGTH_LONG);
    }

    /**
     * Whether the watch is connected. With expectMissing false a missing watch is also told to
     * the user.
     */
    protected boolean isBleConnected(boolean expectMissing) {
        boolean connected = SmaManager.getInstance().isLoggedIn();
        if (!connected && !expectMissing) {
            ToastUtil.show(mAppContext, R.string.watch_not_connected, Toast.LENGTH_SHORT);
        }
        return connected;
    }

    protected void analytics(String screenName) {
        Bugsnag.leaveBreadcrumb(screenName);
    }
}
