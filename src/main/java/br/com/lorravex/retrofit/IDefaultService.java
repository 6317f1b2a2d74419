/*
 * Declares one Retrofit call that posts sport parameters to the v1 activities path and reads back
 * a step history. It is authenticated by the client, uid and access-token headers plus app-code.
 */
package br.com.lorravex.retrofit;

import br.com.lorravex.models.StepHistory;
import br.com.lorravex.models.sma.params.CustomSmaSportParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IDefaultService {

    @POST("api/v1/activities")
    Call<StepHistory> showHomeData(@Header("client") String client,
                                  @Header("uid") String uid,
                                  @Header("access-token") String accessToken,
                                  @Header("app-code") Integer appCode,
                                  @Body CustomSmaSportParams body);
}
