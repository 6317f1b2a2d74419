package br.com.lorravex.ui.Base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.lorravex.callbacks.OnAlertClickListener;

import com.bugsnag.android.Bugsnag;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Base of the app's screens: sets the layout from getLayoutRes, then calls init, initView and
 * initComplete in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutRes();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initComplete(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init so that subclasses can find their views there.
        setContentView(getLayoutRes());
        init(savedInstanceState);
        initView();
        initComplete(savedInstanceState);
    }

    /**
     * Shows an alert with a positive button and, when negativeText is not null, a negative one.
     * The dialog closes on either button after the listener runs.
     */
    public void AlertDialog(String title, String message, String positiveText, String negativeText,
                            final OnAlertClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is required; a null one fails on the first tap.
                        listener.onPositiveButtonClick(dialog, which);
                    }
                });
        // A null negativeText gives a one-button dialog, and onNegativeButtonClick is then never
        // called.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNegativeButtonClick(dialog, which);
                }
            });
        }
        builder.show();
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline. A connected network may still
        // lack internet access.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sets the app font on the toolbar's title, which the toolbar creates without Calligraphy.
     */
    protected void applyFontForToolbarTitle(Activity activity, Toolbar toolbar) {
        // Only the toolbar's direct children are visited, and the title TextView is one of them
        // once a title is set.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                CalligraphyUtils.applyFontToTextView(activity, (TextView) child, "fonts/helvetica_normal.ttf");
            }
        }
    }

    /**
     * Records the screen shown as a breadcrumb of the next error report.
     */
    protected void analytics(String screenName) {
        Bugsnag.leaveBreadcrumb(screenName);
    }
}
