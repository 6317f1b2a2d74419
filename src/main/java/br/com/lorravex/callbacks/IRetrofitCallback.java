/*
 * Reports success, an error message string, or a failure Throwable.
 */
package br.com.lorravex.callbacks;

public interface IRetrofitCallback {
    void onSuccess();
    void onError(final String error);
    void onFailed(Throwable t);
}
