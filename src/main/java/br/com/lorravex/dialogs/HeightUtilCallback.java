/*
 * Receives the entered height text when HeightDialogPlusUtil's confirm button is pressed.
 */
package br.com.lorravex.dialogs;

public interface HeightUtilCallback {
    void onClickListner(CharSequence height);
}
