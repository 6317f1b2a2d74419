/*
 * Reports the end of a synchronization with a boolean status.
 */
package br.com.lorravex.callbacks;

public interface OnSynchronizedFinished {
    void onSynchronized(boolean status);
}
