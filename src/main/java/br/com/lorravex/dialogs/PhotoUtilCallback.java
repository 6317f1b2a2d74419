/*
 * Receives the camera or gallery choice from PhotoDialogPlusUtil's two buttons.
 */
package br.com.lorravex.dialogs;

public interface PhotoUtilCallback {
    void onClickCamera();

    void onClickGalery();
}
