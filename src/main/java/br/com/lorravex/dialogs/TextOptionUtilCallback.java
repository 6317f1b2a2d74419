/*
 * Receives the chosen option text from TextOptionDialogPlusUtil's confirm handler.
 */
package br.com.lorravex.dialogs;

public interface TextOptionUtilCallback {
    void onClickListner(CharSequence text);
}
