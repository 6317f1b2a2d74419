/*
 * Receives the entered weight text when WeightDialogPlusUtil's confirm button is pressed.
 */
package br.com.lorravex.dialogs;

public interface WeightUtilCallback {
    void onClickListner(CharSequence weight);
}
