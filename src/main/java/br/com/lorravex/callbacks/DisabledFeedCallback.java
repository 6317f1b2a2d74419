/*
 * Declares one callback that reports a boolean disabled state for a feed.
 */
package br.com.lorravex.callbacks;

public interface DisabledFeedCallback {
    public void isDisabled(boolean disabled);
}
