/*
 * Turns raw SmaSleep records into analysed sleep entries and uploads them, and fetches the stored
 * sleep history. Both go through ISport, built from the inherited Retrofit setup, with the
 * credentials of the user given at construction. Results reach the callback set by
 * setSportCallback, which must be set before either request completes.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.SleepHistory;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.CustomSmaSleep;
import br.com.lorravex.models.sma.SleepResponse;
import br.com.lorravex.models.sma.params.CustomSmaSleepParams;
import br.com.lorravex.retrofit.ISport;

import com.bestmafen.smablelib.entity.SmaSleep;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads analysed sleep records and fetches the sleep history, reporting results through its own
 * callback field; the inherited one gets the same callback.
 */
public class SleepAppController extends SportAppController {

    /**
     * Holds the most recent upload call; each call to create replaces it.
     */
    private Call<List<SleepResponse>> request;

    private SportCallback sportCallback;

    public SleepAppController() {
    }

    public SleepAppController(Context context, User user) {
        super(context, user);
    }

    /**
     * Sets this class's private field and the inherited one, so inherited methods such as
     * synchronize report to the same callback.
     */
    @Override
    public void setSportCallback(SportCallback sportCallback) {
        super.setSportCallback(sportCallback);
        this.sportCallback = sportCallback;
    }

    public void create(List<SmaSleep> sleeps) throws Exception {
        JSONObject params = new JSONObject();
        mService = getRetrofit().create(ISport.class);
        CustomSmaSleepParams customSmaSleepParams = new CustomSmaSleepParams();

        // analyseSleeps reshapes the raw records before upload, so the server receives analysed
        // entries, one CustomSmaSleep per result.
        List<SmaSleep> listSmaSleep = SmaSleep.analyseSleeps(sleeps);
        for (SmaSleep smaSleep : listSmaSleep) {
            CustomSmaSleep csleep = new CustomSmaSleep(smaSleep);
            customSmaSleepParams.addCustomSmaSleeps(csleep);
        }

        // A JSONException from put propagates out of create, which declares Exception, before any
        // request is sent.
        params.put("sleeps", customSmaSleepParams.getCustomSmaSleeps().toString());

        request = mService.createSleeps(mUser.getClient(), mUser.getUid(), mUser.getToken(),
                Constant.APP_CODE, customSmaSleepParams);
        // A refused or failed upload reaches the callback's onFailure.
        request.enqueue(new Callback<List<SleepResponse>>() {
            @Override
            public void onResponse(Call<List<SleepResponse>> call, Response<List<SleepResponse>> response) {
                if (!response.isSuccessful()) {
                    sportCallback.onFailure(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SleepResponse>> call, Throwable t) {
                sportCallback.onFailure(t);
            }
        });
    }

    public void getSleepReport() {
        mService = getRetrofit().create(ISport.class);
        Call<SleepHistory> request = mService.getSleeps(
                mUser.getClient(),
                mUser.getUid(),
                mUser.getToken(),
                Constant.APP_CODE);
        request.enqueue(new Callback<SleepHistory>() {
            @Override
            public void onResponse(Call<SleepHistory> call, Response<SleepHistory> response) {
                // Any exception thrown inside the callback itself is caught and dropped here, so
                // it never propagates out of onResponse.
                try {
                    if (response.isSuccessful()) {
                        sportCallback.onReadSleeps(response.body());
                    } else {
                        // Unlike create, a refused response reports a plain Throwable with no
                        // message or HTTP code.
                        sportCallback.onFailure(new Throwable());
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void onFailure(Call<SleepHistory> call, Throwable t) {
                sportCallback.onFailure(t);
            }
        });
    }
}
