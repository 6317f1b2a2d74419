/*
 * Declares Retrofit calls that upload watch data and fetch reports for a signed-in user. The
 * upload calls post a step, sleep or heart-rate parameter object and get back a list of result
 * objects. The report calls are GETs that carry only headers. Every method sends client, uid and
 * access-token, and all but createNoData also send app-code.
 */
package br.com.lorravex.retrofit;

import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.SleepHistory;
import br.com.lorravex.models.SynchronizeParams;
import br.com.lorravex.models.sma.SleepResponse;
import br.com.lorravex.models.sma.StepResponse;
import br.com.lorravex.models.sma.params.CustomSmaHeartRateParams;
import br.com.lorravex.models.sma.params.CustomSmaSleepParams;
import br.com.lorravex.models.sma.params.CustomSmaSportParams;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.models.sma.responses.StepsResponse;
import br.com.lorravex.models.sma.results.HeartRateResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ISport {
    @GET("api/v2/activities_brief")
    Call<ActivitiesBrief> getHomeData(@Header("client") String client,
                                          @Header("uid") String uid,
                                          @Header("access-token") String accessToken,
                                          @Header("app-code") Integer appCode);

    /**
     * Uses the v1 path and sends no app-code. The body is a map of string keys to lists of string
     * maps, so the caller builds the JSON shape by hand. Its result type matches createSleeps.
     */
    @POST("api/v1/sleeps")
    Call<List<SleepResponse>> createNoData(@Header("client") String client,
                                          @Header("uid") String uid,
                                          @Header("access-token") String accessToken,
                                          @Body Map<String, List<Map<String, String>>> params);

    /**
     * Posts one combined parameter object and returns the same brief type as getHomeData, so a
     * single call both uploads and receives a summary.
     */
    @POST("api/v2/single_sync")
    Call<ActivitiesBrief> synchronize(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode, @Body SynchronizeParams params);

    @GET("api/v2/steps_report")
    Call<StepsResponse> getSteps(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode);


    /**
     * Hits the same path as getSteps, but returns the unparsed ResponseBody so the caller can read
     * it as text. The caller must close that body.
     */
    @GET("api/v2/steps_report")
    Call<ResponseBody> getStepsString(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode);


    /**
     * Posts to the v2 steps path with the same parameter type that IDefaultService posts to the v1
     * activities path.
     */
    @POST("api/v2/steps")
    Call<List<StepResponse>> createSteps(@Header("client") String client,
                                         @Header("uid") String uid,
                                         @Header("access-token") String accessToken,
                                         @Header("app-code") Integer appCode,
                                         @Body CustomSmaSportParams params);



    /**
     * Sends the sleep parameter object and receives the same list type as createNoData.
     */
    @POST("api/v2/sleeps")
    Call<List<SleepResponse>> createSleeps(@Header("client") String client,
                                           @Header("uid") String uid,
                                           @Header("access-token") String accessToken,
                                           @Header("app-code") Integer appCode,
                                           @Body CustomSmaSleepParams params);


    /**
     * Unlike the other uploads, the result element type comes from the results package rather than
     * a response class.
     */
    @POST("api/v2/heart_rates")
    Call<List<HeartRateResult>> createHeartRate(@Header("client") String client,
                                                @Header("uid") String uid,
                                                @Header("access-token") String accessToken,
                                                @Header("app-code") Integer appCode,
                                                @Body CustomSmaHeartRateParams params);



    /**
     * Report GETs have no query or body, so the headers alone decide whose data is returned.
     */
    @GET("api/v2/sleeps_report")
    Call<SleepHistory> getSleeps(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode);

    @GET("api/v2/heart_rate_report")
    Call<HeartRateResponse> getHeartRate(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode);
}
