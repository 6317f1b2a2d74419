/*
 * Declares paired Retrofit callbacks for account operations: create, login, update and get each
 * carry a UserSuccessResponse, while password reset carries a ResultDefault. Each success method
 * receives the Call and its Response, each failure method receives the Call and the Throwable, and
 * onTimeout takes no arguments.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.ResultDefault;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;

import retrofit2.Call;
import retrofit2.Response;

public interface IAccountCallback {
    void onCreateResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response);
    void onCreateFailure(Call<UserSuccessResponse> call, Throwable t);

    void onLoginSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response);
    void onLoginFailure(Call<UserSuccessResponse> call, Throwable t);

    void onUpdateSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response);
    void onUpdateFailure(Call<UserSuccessResponse> call, Throwable t);

    void onGetSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response);
    void onGetFailure(Call<UserSuccessResponse> call, Throwable t);

    void onResetPasswordSuccess(Call<ResultDefault> call, Response<ResultDefault> response);
    void onResetPasswordFailure(Call<ResultDefault> call, Throwable t);

    void onTimeout();
}
