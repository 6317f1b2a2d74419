/*
 * Declares Retrofit endpoints for sign-up, sign-in, password reset, confirmation resend, and
 * reading or updating the current user. Calls on an existing user send the client, uid and
 * access-token headers along with app-code. Sign-up, sign-in and reset send only app-code, and
 * resend_confirmation sends no header at all.
 */
package br.com.lorravex.retrofit;

import br.com.lorravex.models.ResultDefault;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface IAuthService {
    @POST("api/v2/auth")
    Call<UserSuccessResponse> sign_up(@Header("app-code") Integer appCode, @Body User user);

    @POST("api/v2/auth/password")
    Call<ResultDefault> reset_password(@Header("app-code") Integer appCode, @Body Map<String, String> params);

    /**
     * The params map becomes the JSON request body, so the caller chooses its keys.
     */
    @POST("api/v2/auth/sign_in")
    Call<UserSuccessResponse> login(@Header("app-code") Integer appCode, @Body Map<String, String> params);

    @POST("api/v2/resend_confirmation")
    Call<UserSuccessResponse> resend_confirmation(@Body Map<String, String> params);

    @PUT("api/v2/user")
    Call<UserSuccessResponse> updateData(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode, @Body User user);

    @GET("api/v2/user")
    Call<UserSuccessResponse> getUser(@Header("client") String client, @Header("uid") String uid, @Header("access-token") String accessToken, @Header("app-code") Integer appCode);
}
