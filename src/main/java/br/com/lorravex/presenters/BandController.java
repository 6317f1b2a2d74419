/*
 * Supplies a fixed sample of band sleep records, parsed from an embedded JSON array into SmaSleep
 * objects. The instance fields hold a user, synced heart-rate, sport and sleep lists, a context, a
 * sync time and a handler. getSleeps is static and touches none of them, so it can be called
 * without an instance.
 */
package br.com.lorravex.presenters;

import android.content.Context;
import android.os.Handler;

import br.com.lorravex.models.User;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class BandController{

    private static BandController instance;
    private boolean isSincronized = false;
    private User user;

    private List<SmaHeartRate> listSmaHeartRate;
    private List<SmaSport> listSmaSport;
    private List<SmaSleep> listSmaSleep;
    private Context context;
    private Date sincronizingTime;
    private Handler mHandler;


    public static List<SmaSleep> getSleeps(){
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds SmaSleep objects instead of generic maps.
        Type listType = new TypeToken<List<SmaSleep>>() {}.getType();
        Gson gson = new Gson();
        // Holds fourteen records that are not in time order: the third entry's time precedes the
        // second's, so callers that need chronological order must sort.
        String sleepsJson = "[{\"date\":\"2017-09-07T01:38:00.000-0300\",\"id\":0,\"mode\":17,\"soft\":0,\"strong\":0,\"time\":1504748280000}, {\"date\":\"2017-09-07T02:24:00.000-0300\",\"id\":0,\"mode\":34,\"soft\":0,\"strong\":0,\"time\":1504751040000}, {\"date\":\"2017-09-07T02:09:00.000-0300\",\"id\":0,\"mode\":17,\"soft\":0,\"strong\":0,\"time\":1504750140000}, {\"date\":\"2017-09-07T03:00:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":7,\"strong\":2,\"time\":1504753200000}, {\"date\":\"2017-09-07T03:30:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":3,\"strong\":1,\"time\":1504755000000}, {\"date\":\"2017-09-07T03:45:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":3,\"strong\":0,\"time\":1504755900000}, {\"date\":\"2017-09-07T04:30:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":1,\"strong\":1,\"time\":1504758600000}, {\"date\":\"2017-09-07T04:45:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":1,\"strong\":0,\"time\":1504759500000}, {\"date\":\"2017-09-07T05:00:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":2,\"strong\":1,\"time\":1504760400000}, {\"date\":\"2017-09-07T05:30:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":1,\"strong\":1,\"time\":1504762200000}, {\"date\":\"2017-09-07T05:45:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":6,\"strong\":4,\"time\":1504763100000}, {\"date\":\"2017-09-07T06:45:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":1,\"strong\":0,\"time\":1504766700000}, {\"date\":\"2017-09-07T07:00:00.000-0300\",\"id\":0,\"mode\":1,\"soft\":1,\"strong\":0,\"time\":1504767600000}, {\"date\":\"2017-09-07T07:06:00.000-0300\",\"id\":0,\"mode\":34,\"soft\":0,\"strong\":0,\"time\":1504767960000}]";


        // Parses the string on every call, so each caller gets a new list.
        return gson.fromJson(sleepsJson, listType);
    }


}
