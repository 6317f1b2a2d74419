/*
 * Sends and reads heart-rate samples for the user held by the SportAppController parent, using its
 * mService, mUser and mSportCallback fields. create converts each band SmaHeartRate into a
 * CustomSmaHeartRate, gathers them in one params object and posts them without reporting any
 * result. getHeartRate fetches the stored rates and routes the outcome to mSportCallback. Both
 * methods build the ISport service from getRetrofit and pass the user's client, uid and token with
 * Constant.APP_CODE.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.CustomSmaHeartRate;
import br.com.lorravex.models.sma.params.CustomSmaHeartRateParams;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.models.sma.results.HeartRateResult;
import br.com.lorravex.retrofit.ISport;

import com.bestmafen.smablelib.entity.SmaHeartRate;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeartRateAppController extends SportAppController{

    public HeartRateAppController() {
        super();
    }

    public HeartRateAppController(Context context, User user) {
        super(context, user);
    }

    /**
     * An empty list still sends a request with no entries. Any exception while building or sending
     * is swallowed, so the caller gets no signal.
     */
    public void create(List<SmaHeartRate> smaHeartRate) {
        try {
            CustomSmaHeartRateParams smaHeartRateParams = new CustomSmaHeartRateParams();
            JSONObject jsonObject = new JSONObject();
            for (SmaHeartRate heartRate : smaHeartRate) {
                CustomSmaHeartRate customSmaHeartRate = new CustomSmaHeartRate(heartRate);
                smaHeartRateParams.addCustomSmaHeartRateList(customSmaHeartRate);
            }
            jsonObject.put("heart_rates", smaHeartRateParams.getCustomSmaHeartRateList().toString());
            // mService is the inherited field and is reassigned on each call.
            mService = getRetrofit().create(ISport.class);
            Call<List<HeartRateResult>> request = mService.createHeartRate(mUser.getClient(), mUser.getUid(), mUser.getToken(), Constant.APP_CODE, smaHeartRateParams);
            request.enqueue(new Callback<List<HeartRateResult>>() {

                // The result is dropped whatever its status.
                @Override
                public void onResponse(Call<List<HeartRateResult>> call, Response<List<HeartRateResult>> response) {

                }

                @Override
                public void onFailure(Call<List<HeartRateResult>> call, Throwable t) {
                }
            });

        } catch (Exception ignored) {

        }
    }

    /**
     * Reads the stored heart rates and hands the body to mSportCallback; an error status is a
     * failure.
     */
    public void getHeartRate() {
        try {
            mService = getRetrofit().create(ISport.class);
            Call<HeartRateResponse> call = mService.getHeartRate(mUser.getClient(), mUser.getUid(), mUser.getToken(), Constant.APP_CODE);
            call.enqueue(new Callback<HeartRateResponse>() {

                @Override
                public void onResponse(Call<HeartRateResponse> call, Response<HeartRateResponse> response) {
                    if (response.isSuccessful()) {
                        mSportCallback.onReadHeartRates(response.body());
                    } else {
                        // An error status becomes an IOException naming the code, so a 500 arrives
                        // as "HTTP 500".
                        mSportCallback.onFailure(new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<HeartRateResponse> call, Throwable t) {
                    mSportCallback.onFailure(t);
                }
            });

        } catch (Throwable error) {
            // Errors thrown before the request is queued, such as while building the service,
            // reach the same failure callback.
            mSportCallback.onFailure(error);
        }
    }
}
