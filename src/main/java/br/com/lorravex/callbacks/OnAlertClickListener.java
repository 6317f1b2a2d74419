/*
 * Receives positive and negative button clicks along with the DialogInterface and the button id.
 */
package br.com.lorravex.callbacks;

import android.content.DialogInterface;

public interface OnAlertClickListener {
    void onPositiveButtonClick(DialogInterface dialog, int which);
    void onNegativeButtonClick(DialogInterface dialog, int which);
}
