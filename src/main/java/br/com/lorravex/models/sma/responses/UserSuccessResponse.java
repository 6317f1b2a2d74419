package br.com.lorravex.models.sma.responses;

import br.com.lorravex.models.User;

/**
 * The server's answer to the account calls: {"data": user}.
 */
public class UserSuccessResponse {
    public User data;

    /**
     * Null when the reply has no "data" member.
     */
    public User getData() {
        return data;
    }
}
