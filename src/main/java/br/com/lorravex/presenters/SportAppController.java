/*
 * Base controller for activity data. synchronize uploads steps, analysed sleep and heart rates in
 * one request, and getBriefData fetches the home summary; both go through ISport with the stored
 * user's client, uid and token. Each result or error reaches mSportCallback: the body on success,
 * onTimeout for socket timeouts, and onFailure otherwise. This holds whether the error happens
 * while building the request or later on the network. Subclasses reuse mContext, mUser, mService
 * and the callback.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.SynchronizeParams;
import br.com.lorravex.models.User;
import br.com.lorravex.retrofit.ISport;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SportAppController extends AppController {

    protected Context mContext;
    protected User mUser;

    /**
     * Must be set through setSportCallback before a request finishes, because every outcome below
     * calls it without a null check.
     */
    protected SportCallback mSportCallback;
    /**
     * Recreated from getRetrofit on each request, so it holds the service of the latest call.
     */
    protected ISport mService;

    public SportAppController() {
    }

    /**
     * The no-argument constructor leaves mUser null, and the requests below read it.
     */
    public SportAppController(Context context, User user) {
        this.mContext = context;
        this.mUser = user;
    }

    public void synchronize(List<SmaSport> sportData,
                            List<SmaSleep> sleepData,
                            List<SmaHeartRate> heartRates) {

        try {

            Gson gson = new Gson();

            SynchronizeParams params = new SynchronizeParams();
            params.setHeartRates(heartRates);
            // Sleep is analysed before upload, while steps and heart rates are sent as given.
            params.setSmaSleeps(SmaSleep.analyseSleeps(sleepData));
            params.setSteps(sportData);

            gson.toJson(params);
            mService = getRetrofit().create(ISport.class);
            // Client, uid and token are read from mUser at the time of each call.
            Call<ActivitiesBrief> request = mService.synchronize(mUser.getClient(), mUser.getUid(), mUser.getToken(),
                    Constant.APP_CODE, params);

            request.enqueue(new Callback<ActivitiesBrief>() {
                @Override
                public void onResponse(Call<ActivitiesBrief> call, Response<ActivitiesBrief> response) {
                    // A refused request is a failure, so the callback never receives a null body.
                    if (response.isSuccessful()) {
                        mSportCallback.onReadSportData(response.body());
                    } else {
                        mSportCallback.onFailure(new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ActivitiesBrief> call, Throwable t) {
                    // Timeouts get their own callback, so the caller can tell them apart from
                    // other network errors.
                    if (t instanceof SocketTimeoutException) {
                        mSportCallback.onTimeout();
                    } else {
                        mSportCallback.onFailure(t);
                    }
                }
            });
        } catch (Throwable t) {
            if (t instanceof SocketTimeoutException) {
                mSportCallback.onTimeout();
            } else {
                mSportCallback.onFailure(t);
            }
        }
    }

    /**
     * Fetches the home-screen summary; as with synchronize, an unsuccessful response arrives as a
     * failure.
     */
    public void getBriefData() {
        try {
            mService = getRetrofit().create(ISport.class);
            Call<ActivitiesBrief> request = mService.getHomeData(mUser.getClient(), mUser.getUid(), mUser.getToken(),
                    Constant.APP_CODE);
            request.enqueue(new Callback<ActivitiesBrief>() {
                @Override
                public void onResponse(Call<ActivitiesBrief> call, Response<ActivitiesBrief> response) {
                    if (response.isSuccessful()) {
                        mSportCallback.onReadSportData(response.body());
                    } else {
                        mSportCallback.onFailure(new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ActivitiesBrief> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        mSportCallback.onTimeout();
                    } else {
                        mSportCallback.onFailure(t);
                    }
                }
            });
        } catch (Throwable t) {
            if (t instanceof SocketTimeoutException) {
                mSportCallback.onTimeout();
            } else {
                mSportCallback.onFailure(t);
            }
        }
    }

    public void setSportCallback(SportCallback sportCallback) {
        this.mSportCallback = sportCallback;
    }
}
