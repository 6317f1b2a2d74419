/*
 * Receives the Date that was chosen when a date dialog is confirmed.
 */
package br.com.lorravex.dialogs;

import java.util.Date;

public interface DateUtilCallback {
    void onClickListner(Date date);
}
