/*
 * Keeps a single UserController holding the context and user from the first getInstance call;
 * later arguments are ignored, while the public constructor still makes independent instances.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.models.User;

public class UserController {

    private static UserController instance;
    private User user;
    private Context context;

    public UserController(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public static UserController getInstance(Context c, User u) {
        if (instance == null) {
            instance = new UserController(c, u);
        }
        return instance;
    }
}
