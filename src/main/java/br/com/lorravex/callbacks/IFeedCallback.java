/*
 * Reports a loaded list of Feed items on success or a Throwable on failure.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.Feed;

import java.util.List;

public interface IFeedCallback {
    public void success(List<Feed> response);
    public void failure(Throwable t);
}
