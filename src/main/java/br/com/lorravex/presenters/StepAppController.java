/*
 * Uploads step records and fetches the step report through ISport, using the inherited user and
 * callback. Uploads are fire-and-forget: neither their result nor their errors reach the callback.
 * The report's body, timeout or failure does reach it.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.CustomSmaSport;
import br.com.lorravex.models.sma.StepResponse;
import br.com.lorravex.models.sma.params.CustomSmaSportParams;
import br.com.lorravex.models.sma.responses.StepsResponse;
import br.com.lorravex.retrofit.ISport;

import com.bestmafen.smablelib.entity.SmaSport;

import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepAppController extends SportAppController {


    private Call<List<StepResponse>> request;

    public StepAppController() {
        super();
    }

    public StepAppController(Context context, User user) {
        super(context, user);
    }

    /**
     * Wraps each SmaSport in a CustomSmaSport and sends them all in one request, so an empty list
     * sends an empty batch. Any exception, including the one from a null list, is swallowed.
     */
    public void create(List<SmaSport> sportData) {
        try {

            CustomSmaSportParams params = new CustomSmaSportParams();
            JSONObject body = new JSONObject();

            for (SmaSport smaSport : sportData) {
                CustomSmaSport customSmaSport = new CustomSmaSport(smaSport);
                params.addCustomSmaSports(customSmaSport);
            }

            body.put("steps", params.getCustomSmaSports().toString());


            mService = getRetrofit().create(ISport.class);

            Call<List<StepResponse>> request = mService.createSteps(mUser.getClient(), mUser.getUid(), mUser.getToken(),
                    Constant.APP_CODE, params);
            request.enqueue(new Callback<List<StepResponse>>() {
                // Both outcomes are ignored, so the caller learns nothing about the upload.
                @Override
                public void onResponse(Call<List<StepResponse>> call, Response<List<StepResponse>> response) {

                }

                @Override
                public void onFailure(Call<List<StepResponse>> call, Throwable t) {

                }
            });


        } catch (Exception e) {
            //do nothing
        }
    }

    public void getStepsReport() {
        try {
            mService = getRetrofit().create(ISport.class);
            Call<StepsResponse> request = mService.getSteps(
                    mUser.getClient(),
                    mUser.getUid(),
                    mUser.getToken(),
                    Constant.APP_CODE);

            request.enqueue(new Callback<StepsResponse>() {
                @Override
                public void onResponse(Call<StepsResponse> call, Response<StepsResponse> response) {
                    // The body is passed even for a refused response, where Retrofit gives null,
                    // so onReadSteps must accept null.
                    mSportCallback.onReadSteps(response.body());
                }

                @Override
                public void onFailure(Call<StepsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        mSportCallback.onTimeout();
                    } else {
                        mSportCallback.onFailure(t);
                    }
                }
            });
        } catch (Throwable t) {
            // Errors raised before queueing go straight to onFailure, without the timeout check
            // used for network errors.
            mSportCallback.onFailure(t);
        }
    }
}
