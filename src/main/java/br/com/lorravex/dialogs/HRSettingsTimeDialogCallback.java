/*
 * Receives the hour, from 0 to 23, picked when the time dialog is confirmed.
 */
package br.com.lorravex.dialogs;

public interface HRSettingsTimeDialogCallback {
    void onClickListner(int time);
}
