/*
 * Gives an implementation of IAccountCallback in which every method has an empty body, so each
 * account create, login, update, get and reset-password result or failure, and the timeout, is
 * ignored. A caller can extend it and override only the events it needs, while the rest keep their
 * do-nothing behavior.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.ResultDefault;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The Retrofit Call, Response and Throwable arguments are accepted but never read here.
 */
public class AccountCallback implements IAccountCallback {

    @Override
    public void onCreateResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {

    }

    @Override
    public void onCreateFailure(Call<UserSuccessResponse> call, Throwable t) {

    }

    @Override
    public void onLoginSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {

    }

    @Override
    public void onLoginFailure(Call<UserSuccessResponse> call, Throwable t) {

    }

    @Override
    public void onUpdateSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {

    }

    @Override
    public void onUpdateFailure(Call<UserSuccessResponse> call, Throwable t) {

    }

    @Override
    public void onGetSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {

    }

    @Override
    public void onGetFailure(Call<UserSuccessResponse> call, Throwable t) {

    }

    @Override
    public void onResetPasswordSuccess(Call<ResultDefault> call, Response<ResultDefault> response) {

    }

    @Override
    public void onResetPasswordFailure(Call<ResultDefault> call, Throwable t) {

    }

    @Override
    public void onTimeout() {

    }
}
