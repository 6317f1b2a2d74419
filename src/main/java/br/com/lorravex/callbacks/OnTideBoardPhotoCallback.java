/*
 * Reports a photo response string on success or a Throwable on failure.
 */
package br.com.lorravex.callbacks;

public interface OnTideBoardPhotoCallback {
    void success(final String response);
    void failure(Throwable t);
}
