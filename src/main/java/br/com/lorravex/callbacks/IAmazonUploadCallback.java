/*
 * Declares upload outcome callbacks: finish with a File or a URL, error, or cancel.
 */
package br.com.lorravex.callbacks;

import java.io.File;

public interface IAmazonUploadCallback {
    void onFinish(File file);
    void onFinish(String url);
    void onError();
    void onCancel();
}
