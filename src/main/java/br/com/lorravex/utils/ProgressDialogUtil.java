/*
 * Shows and hides one progress dialog per object. startProgress builds the dialog from the first
 * context it receives, and later calls reuse it with a new title and message. dismissProgress and
 * isShowing read that same field.
 */
package br.com.lorravex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;

import br.com.lorravex.R;

public class ProgressDialogUtil {

    private static ProgressDialogUtil instance;

    private ProgressDialog mProgressDialog;

    public static ProgressDialogUtil getInstance() {
        // Every call builds a new object and overwrites the static field, so a caller must keep
        // the returned object to dismiss the dialog it started.
        instance = new ProgressDialogUtil();
        return instance;
    }

    public void startProgress(Context context, @Nullable String title, @Nullable String message) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context, R.style.ProgressBar);
            }
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // A null title leaves the previous title in place; an empty one becomes the waiting
            // text.
            if (title != null) {
                title = title.isEmpty() ? context.getResources()
                        .getString(R.string.progress_waiting) : title;
                mProgressDialog.setTitle(title);
            }
            message = message == null ? context.getResources()
                    .getString(R.string.processing) : message;
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }catch (Throwable e){
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mProgressDialog == null) {
            return false;
        }
        return mProgressDialog.isShowing();
    }
}
