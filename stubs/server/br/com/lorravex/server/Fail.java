// Stand-in for the app's backend server: an error answer (HTTP status plus JSON body).
package br.com.lorravex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final JsonObject body;

    Fail(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    /** {"errors":[message]} */
    Fail(int status, String message) {
        this(status, errors(message));
    }

    static JsonObject errors(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        JsonObject o = new JsonObject();
        o.add("errors", list);
        return o;
    }
}
