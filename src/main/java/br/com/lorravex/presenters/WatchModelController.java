/*
 * Supplies the fixed catalogue of watch models, parsed from built-in JSON rather than read from
 * storage or the network.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.models.WatchModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WatchModelController {

    Gson mGson;
    public static WatchModelController instance;
    Context mContext;

    public static WatchModelController getInstance(Context context) {

        if (instance == null)
            instance = new WatchModelController(context);

        return instance;
    }

    public WatchModelController(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    /**
     * Parses a built-in JSON array of two models on every call, so each caller gets a fresh list
     * and its edits don't affect other callers. Both models carry parent_id 2 and position 0.
     */
    public List<WatchModel> getWatchList(){

        String jsonWatchList = "[{\"id\" : 1, \"image_model\" : \"ic_watch_mosraa\", \"parent_id\" : 2, \"position\" : 0 }," +
                "{\"id\" : 2,\"image_model\" : \"ic_watch_mosrab\", \"parent_id\" : 2, \"position\" : 0 }]";

        Type type = new TypeToken<ArrayList<WatchModel>>(){}.getType();
        return mGson.fromJson(jsonWatchList, type);
    }
}
