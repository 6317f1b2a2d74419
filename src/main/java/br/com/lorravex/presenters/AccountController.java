/*
 * Sends account requests through Retrofit's IAuthService: password reset, sign-up, login, profile
 * update and profile fetch. It reports each outcome through the single IAccountCallback set on the
 * instance. Each method builds the service from getRetrofit, enqueues the call with
 * Constant.APP_CODE, and routes the asynchronous response or failure to callback methods. A throw
 * while building or enqueuing goes to the failure method with a null call. setOnAccountCallback
 * must run before any request, because every path dereferences the callback. Only resetPassword
 * checks the HTTP status; the other methods forward any completed response.
 */
package br.com.lorravex.presenters;

import android.content.Context;
import android.util.Log;

import br.com.lorravex.callbacks.IAccountCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.ResultDefault;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.retrofit.IAuthService;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountController extends AppController {
    /**
     * Static, so the single instance handed out by getInstance stays for the life of the loaded
     * class.
     */
    static AccountController instance;
    /**
     * Read when each result arrives, not when the request is made, so replacing it redirects the
     * results of requests still in flight.
     */
    IAccountCallback onAccountCallback;

    private Context context;

    /**
     * Only the first call's context is kept; later calls return that same instance and ignore
     * their context.
     */
    public static AccountController getInstance(Context context) {

        if (instance == null) {
            instance = new AccountController(context);
        }

        return instance;
    }

    public AccountController() {
        super();
    }

    public AccountController(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sends a password reset for the e-mail map; only an accepted reset reaches
     * onResetPasswordSuccess, any other status goes to onResetPasswordFailure.
     */
    public void resetPassword(Map<String, String> email) throws Exception {

        try {
            IAuthService service = getRetrofit().create(IAuthService.class);
            Call<ResultDefault> request = service.reset_password(Constant.APP_CODE,email);
            request.enqueue(new Callback<ResultDefault>() {

                @Override
                public void onResponse(Call<ResultDefault> call, Response<ResultDefault> response) {
                    if (response.isSuccessful()) {
                        onAccountCallback.onResetPasswordSuccess(call, response);
                    } else {
                        // A non-2xx status becomes an IOException carrying the code, so a 404
                        // reaches the failure callback as "HTTP 404".
                        onAccountCallback.onResetPasswordFailure(call, new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ResultDefault> call, Throwable t) {
                    Log.i("Error", String.valueOf(t.getMessage()));
                    onAccountCallback.onResetPasswordFailure(call,t);
                }
            });
        } catch (Throwable t) {
            // Reached when building or enqueuing throws, before any network result, so the failure
            // callback gets a null call.
            Log.i("ERROR", String.valueOf(t.getMessage()));
            onAccountCallback.onResetPasswordFailure(null, t);
        }

    }

    public void createAccount(User user) throws Exception {

        try {
            IAuthService service = getRetrofit().create(IAuthService.class);
            Call<UserSuccessResponse> request = service.sign_up(Constant.APP_CODE, user);
            request.enqueue(new Callback<UserSuccessResponse>() {

                @Override
                public void onResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
                    // Every completed response, including error statuses, goes to
                    // onCreateResponse, which must check the status itself.
                    onAccountCallback.onCreateResponse(call, response);
                }

                @Override
                public void onFailure(Call<UserSuccessResponse> call, Throwable t) {
                    // A timeout goes only to onTimeout; any other failure goes to onCreateFailure
                    // with a null call.
                    if (t instanceof SocketTimeoutException) {
                        onAccountCallback.onTimeout();
                    }else{
                        onAccountCallback.onCreateFailure(null, t);
                    }
                    Log.i("Error", String.valueOf(t.getMessage()));
                }
            });
        } catch (Throwable t) {
            Log.i("ERROR", String.valueOf(t.getMessage()));
            onAccountCallback.onCreateFailure(null, t);
        }

    }

    public void login(Map<String, String> credentials) throws Exception {

        try {
            IAuthService service = getRetrofit().create(IAuthService.class);
            Call<UserSuccessResponse> request = service.login(Constant.APP_CODE, credentials);
            request.enqueue(new Callback<UserSuccessResponse>() {

                @Override
                public void onResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
                    // Called for any completed response, so an HTTP error such as a rejected login
                    // also arrives here, and the receiver must check the status.
                    onAccountCallback.onLoginSuccess(call, response);
                }

                @Override
                public void onFailure(Call<UserSuccessResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        onAccountCallback.onTimeout();
                    }else{
                        onAccountCallback.onLoginFailure(null, t);
                    }
                }
            });
        } catch (Throwable t) {
            // Applies the same timeout split to errors thrown before the request is queued.
            if (t instanceof SocketTimeoutException) {
                onAccountCallback.onTimeout();
            }else{
                onAccountCallback.onLoginFailure(null, t);
            }
        }
    }

    public void updateData(User user) throws Exception {

        try {
            IAuthService service = getRetrofit().create(IAuthService.class);
            // The user's client, uid and token are passed as separate arguments ahead of the app
            // code, along with the user object itself.
            Call<UserSuccessResponse> request = service.updateData(user.getClient(),user.getUid(),user.getToken(),Constant.APP_CODE,user);
            request.enqueue(new Callback<UserSuccessResponse>() {

                @Override
                public void onResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
                    onAccountCallback.onUpdateSuccess(call,response);
                }

                @Override
                public void onFailure(Call<UserSuccessResponse> call, Throwable t) {
                    Log.i("Error", String.valueOf(t.getMessage()));
                    onAccountCallback.onUpdateFailure(call,t);
                }
            });
        } catch (Throwable t) {
            Log.i("ERROR", String.valueOf(t.getMessage()));
            onAccountCallback.onUpdateFailure(null, t);
        }

    }

    public void getUser(String client,String uid,String token) throws Exception {

        try {
            IAuthService service = getRetrofit().create(IAuthService.class);
            Call<UserSuccessResponse> request = service.getUser(client,uid,token,Constant.APP_CODE);
            request.enqueue(new Callback<UserSuccessResponse>() {

                @Override
                public void onResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
                    // As with the other calls, any status reaches onGetSuccess.
                    onAccountCallback.onGetSuccess(call,response);
                }

                @Override
                public void onFailure(Call<UserSuccessResponse> call, Throwable t) {
                    onAccountCallback.onGetFailure(call,t);
                }
            });
        } catch (Throwable t) {
            onAccountCallback.onGetFailure(null, t);
        }

    }

    /**
     * Must be set before any request method runs, since every result path calls this field without
     * a null check.
     */
    public void setOnAccountCallback(IAccountCallback onAccountCallback) {
        this.onAccountCallback = onAccountCallback;
    }
}
