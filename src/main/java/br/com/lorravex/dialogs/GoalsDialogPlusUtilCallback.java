/*
 * Receives the chosen step goal as text when the goals dialog is confirmed.
 */
package br.com.lorravex.dialogs;

public interface GoalsDialogPlusUtilCallback {
    void onClickListner(CharSequence text);
}
