/*
 * Lets a user sign in with email and password, ask for a password reset from a modal, or open the
 * account-creation and help screens. signIn checks the email, registers accountCallback on the
 * shared AccountController and sends the credentials. The same callback object receives both login
 * and reset results. On login success it stores the user and routes to a watch-choice or home
 * screen based on saved settings; on failure it shows server errors or a retry dialog. mModal,
 * mBtnSignIn and mProgress are filled in only when the modal's send button is pressed, and the
 * reset callbacks rely on them.
 */
package br.com.lorravex.ui.Account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.AccountCallback;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.models.ResultDefault;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.presenters.AccountController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Help.HomeHelpActivity;
import br.com.lorravex.ui.Home.HomeActivity;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;
import br.com.lorravex.utils.EditTextValidate;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.btn_help)                    TextView                    mBtn_helpButton;

    @BindView(R.id.btn_create_account)          TextView                    mCreateAccountButton;
    @BindView(R.id.btn_forgot_password)         TextView                    mForgotPasswordButton;

    @BindView(R.id.til_email)                   TextInputLayout             mTilEmail;

    @BindView(R.id.edt_email)                   EditTextValidate            mEmail;
    @BindView(R.id.edt_password)                EditText                    mPassword;
    @BindView(R.id.til_password)                TextInputLayout             til_password;

    @BindView(R.id.btn_sign_in)                 Button                      mSignIn;

    /**
     * mActivity and mContext are set in onAttach; mBtnSignIn and mProgress point at views inside
     * the forgot-password modal, not at the fragment's own sign-in button.
     */
    LoginActivity mActivity;
    Context mContext;
    DialogPlus mModal;
    Button mBtnSignIn;
    ProgressBar mProgress;

    /**
     * The cast means this fragment can only be attached to a LoginActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (LoginActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Linking the email field to its TextInputLayout lets EditTextValidate show its validation
     * message in that layout when isValid runs in signIn.
     */
    @Override
    protected void initComplete() {
        mEmail.setTextInputLayout(mTilEmail);

        mForgotPasswordButton.setPaintFlags(mForgotPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Underline the link-style help button
        mBtn_helpButton.setPaintFlags(mBtn_helpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * One callback serves both flows, since signIn and the modal's send button each register it on
     * the same AccountController instance before their request.
     */
    AccountCallback accountCallback = new AccountCallback() {

        @Override
        public void onLoginSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
            try {

                Intent mIntent = null;

                // Only a 2xx response reaches this branch; the body's data becomes the stored
                // user.
                if (response.isSuccessful()) {
                    User user = response.body().getData();
                    UserSettings userSettings = new UserSettings();

                    // The session credentials come from the response headers, not the body, and
                    // the uid is taken from the user's email.
                    user.setToken(response.headers().get("access-token"));
                    user.setClient(response.headers().get("client"));
                    user.setUid(user.getEmail());

                    PreferenceController.getInstance(mContext).setUser(user);

                    // Route choice: with no saved settings, default settings are saved and the
                    // watch chooser opens; with settings whose isFirstAccess is false, home opens;
                    // otherwise the watch chooser opens again.
                    if (PreferenceController.getInstance(mContext).getUserSettings() == null) {
                        PreferenceController.getInstance(mContext).setUserSettings(userSettings);
                        mIntent = new Intent(mContext, ChooseWatchActivity.class);
                        mIntent.putExtra("br.com.lorravex.watch.family", 2);
                    } else if (!PreferenceController.getInstance(mContext).getUserSettings().isFirstAccess()) {
                        mIntent = new Intent(mContext, HomeActivity.class);
                    } else {
                        mIntent = new Intent(mContext, ChooseWatchActivity.class);
                        mIntent.putExtra("br.com.lorravex.watch.family", 2);
                    }

                    startActivity(mIntent);
                    // Finishing the login activity keeps the back button from returning to the
                    // sign-in screen.
                    mActivity.finish();
                } else {
                    // Server errors (status 500 and up) get a generic toast and return early, so
                    // no field errors are set.
                    if (response.code() >= 500) {
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.sign_in_issue), Toast.LENGTH_SHORT);
                        dismissProgress();
                        return;
                    }

                    if (response.errorBody() != null) {
                        Drawable ic_error = mContext.getResources().getDrawable(R.drawable.ic_edittext_error);
                        ic_error.setBounds(0, 0, ic_error.getIntrinsicWidth(), ic_error.getIntrinsicHeight());
                        String stringErrors = response.errorBody().string();

                        // The error body must be a JSON object with an "errors" array; anything
                        // else throws and falls to the catch, which only hides the progress.
                        JSONArray data = new JSONObject(stringErrors).getJSONArray("errors");

                        String resultJoinned = "";

                        // Joins the messages with newlines and no leading separator, e.g.
                        // ["Invalid login", "Try again"] becomes "Invalid login\nTry again".
                        for (int i = 0; i < data.length(); i++) {
                            resultJoinned += (resultJoinned.length() > 0 ? "\n" + data.get(i).toString() : data.get(i).toString());
                        }

                        // All server messages are shown on the password field, with the error icon
                        // sized to its intrinsic bounds.
                        til_password.setError(resultJoinned);
                        mPassword.setError(resultJoinned, ic_error);
                    }
                }
                dismissProgress();
            } catch (Throwable e) {
                dismissProgress();
            }
        }

        @Override
        public void onLoginFailure(Call<UserSuccessResponse> call, Throwable t) {
            try {
                // The retry dialog appears only when the device is offline; other failures just
                // hide the progress.
                if (!mActivity.isOnline()) {
                    mActivity.AlertDialog(null, getString(R.string.internet_connection_dalay), getString(R.string.try_again), getString(R.string.no), internetConnectionSignInClickListener);
                }
            } catch (Exception e) {
            }
            dismissProgress();
        }

        @Override
        public void onTimeout() {
            try {
                // A timeout always offers the retry dialog, without checking connectivity.
                mActivity.AlertDialog(null, getString(R.string.internet_connection_dalay), getString(R.string.try_again), getString(R.string.no), internetConnectionSignInClickListener);
            } catch (Exception e) {
            }
            dismissProgress();
        }

        @Override
        public void onResetPasswordSuccess(Call<ResultDefault> call, Response<ResultDefault> response) {
            // Restores the modal's send button in place of its spinner once the reset request has
            // returned.
            mBtnSignIn.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            mActivity.AlertDialog(null, getString(R.string.reset_password_success), getString(R.string.ok_understand), null, new OnAlertClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    // Confirming the success dialog also closes the forgot-password modal, if one
                    // is open.
                    dialog.dismiss();

                    if (mModal != null) {
                        mModal.dismiss();
                    }
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
            dismissProgress();
        }

        @Override
        public void onResetPasswordFailure(Call<ResultDefault> call, Throwable t) {
            super.onResetPasswordFailure(call, t);

            try {
                mBtnSignIn.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                if (!mActivity.isOnline()) {
                    mActivity.AlertDialog(null, getString(R.string.internet_connection_dalay), getString(R.string.try_again), getString(R.string.no), internetConnectionForgotPassClickListener);
                }
            } catch (Exception e) {
            }
            dismissProgress();
        }

    };


    // SIGN IN

    OnAlertClickListener internetConnectionSignInClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // Try again hides the current progress before signIn shows a new one, then resends
            // with the fields' current values.
            dialog.dismiss();
            dismissProgress();

            signIn();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            dismissProgress();
        }
    };
    @OnClick(R.id.btn_sign_in)
    void signIn() {
        try {
            // Progress is shown first; it is hidden here if the email is invalid or something
            // throws, and otherwise by accountCallback when the request ends.
            showProgress(null, StringUtils.capitalize(mContext.getResources().getString(R.string.signed_in)));

            if (mEmail.isValid()) {
                Map<String, String> loginInfo = new HashMap<String, String>();

                loginInfo.put("email", mEmail.getText().toString());
                loginInfo.put("password", mPassword.getText().toString());

                AccountController accountController = AccountController.getInstance(mContext);
                // The callback must be set before login, because the controller is shared and the
                // reset flow also sets its callback.
                accountController.setOnAccountCallback(accountCallback);
                accountController.login(loginInfo);
            } else {
                dismissProgress();
            }
        } catch (Throwable e) {
            dismissProgress();
        }
    }

    @OnClick(R.id.btn_create_account)
    void createAccountActivity() {
        // Started from the activity, so the result for request code 16 goes to LoginActivity, not
        // to this fragment.
        mActivity.startActivityForResult(new Intent(mContext, CreateAccountActivity.class), 16);
    }

    // FORGOT PASSWORD

    OnAlertClickListener internetConnectionForgotPassClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // Try again clicks the modal's send button, which re-runs the reset request with the
            // email still in the modal.
            dialog.dismiss();

            if (mBtnSignIn != null) {
                mBtnSignIn.performClick();
            }
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    @OnClick(R.id.btn_forgot_password)
    void forgotPassword() {
        // The modal cannot be cancelled by tapping outside it, so it closes only through its close
        // button or the reset success dialog.
        mModal = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.modal_forgot_password))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        switch (view.getId()) {
                            case R.id.btn_close: {
                                dialog.dismiss();
                            }
                            break;

                            case R.id.btn_sign_in: {
                                // Views are looked up from the dialog on each click; storing
                                // mProgress and mBtnSignIn lets the reset callbacks and the retry
                                // listener reach them later.
                                TextInputLayout tilEmail = (TextInputLayout) dialog.findViewById(R.id.til_email);
                                EditTextValidate edtEmail = (EditTextValidate) dialog.findViewById(R.id.edt_email);
                                mProgress = (ProgressBar) dialog.findViewById(R.id.progress);
                                mBtnSignIn = (Button) dialog.findViewById(R.id.btn_sign_in);

                                edtEmail.setTextInputLayout(tilEmail);
                                if (edtEmail.isValid()) {
                                    try {

                                        AccountController accountController = AccountController.getInstance(mContext);

                                        accountController.setOnAccountCallback(accountCallback);

                                        Map<String, String> emailMap = new HashMap<String, String>();

                                        emailMap.put("email", edtEmail.getText().toString());

                                        accountController.resetPassword(emailMap);

                                        // The send button is swapped for the spinner only after
                                        // the request starts; an invalid email leaves the modal
                                        // unchanged.
                                        mBtnSignIn.setVisibility(View.GONE);
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            break;

                            default:
                                break;
                        }
                    }
                })
                .create();
        mModal.show();

        // Underline the modal's close button
        TextView closeButton = (TextView) mModal.findViewById(R.id.btn_close);
        // The close button is looked up after show() and underlined to match the fragment's
        // link-style buttons.
        closeButton.setPaintFlags(closeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.btn_help)
    void openHelpCenter() {
        Intent intent = new Intent(getContext(), HomeHelpActivity.class);
        startActivity(intent);
    }
}
