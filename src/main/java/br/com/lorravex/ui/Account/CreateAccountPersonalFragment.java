/*
 * Runs the second page (pager index 1) of CreateAccountActivity's sign-up flow. It reads height
 * and weight into the activity's shared mUser and enables the activity's create button only while
 * the privacy box is checked. It then sends the account request through AccountController. When
 * the activity signals the next step, onSetNextPage parses the fields and calls createAccount, and
 * the result comes back to callback. On success, callback returns the new user to the activity's
 * caller. On failure, it turns per-field server errors into a map and sends the pager back to page
 * 0. mContext and mActivity are set in onAttach, so every other method depends on attach having
 * happened first.
 */
package br.com.lorravex.ui.Account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.AccountCallback;
import br.com.lorravex.callbacks.ICreateAccountCallback;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.presenters.AccountController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Help.TermsAndPoliciesActivity;
import br.com.lorravex.utils.EditTextValidate;
import br.com.lorravex.utils.ProgressDialogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAccountPersonalFragment extends BaseFragment {

    /**
     * Refers to the same object as mContext; both stay null until onAttach runs.
     */
    CreateAccountActivity mActivity;
    Context mContext;

    @BindView(R.id.edt_height)
    EditTextValidate mHeight;

    @BindView(R.id.edt_weight)
    EditTextValidate mWeight;

    @BindView(R.id.check_privacy)
    CheckBox checkBoxPrivacy;

    /**
     * One dialog is shared: createAccount starts it, and every path through callback dismisses it.
     */
    ProgressDialogUtil mProgress = new ProgressDialogUtil();

    /**
     * The button lives in the activity's layout, not this fragment's, so init looks it up through
     * getActivity().
     */
    Button create;

    /**
     * Registered on the AccountController singleton in createAccount, just before the request is
     * sent.
     */
    AccountCallback callback = new AccountCallback() {
        @Override
        public void onCreateResponse(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
            try {
                // Dismissing first means the dialog closes whichever branch follows.
                mProgress.dismissProgress();
                if (response.isSuccessful()) {
                    Intent intent = new Intent();
                    Gson gson = new Gson();

                    // The user data is stored as JSON under this extra key and returned with
                    // RESULT_OK to whoever started the activity for a result.
                    intent.putExtra("br.com.lorravex.user", gson.toJson(response.body().getData()));
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else {
                    if (response.errorBody() != null) {
                        Map<String, String> errors = new HashMap<String, String>();
                        // The body is expected to look like {"errors": {"email": [...], ...}}. If
                        // "errors" is missing, getJSONObject throws, and control jumps to the
                        // Throwable catch without showing the dialog.
                        String stringErrors = response.errorBody().string();

                        JSONObject obj = new JSONObject(stringErrors);
                        // The arrays start empty, so a field that is absent or null gets length 0
                        // and adds no map entry.
                        JSONArray errorName = new JSONArray();
                        JSONArray errorEmail = new JSONArray();
                        JSONArray errorGender = new JSONArray();
                        JSONArray errorBirthday = new JSONArray();
                        JSONArray errorPassword = new JSONArray();
                        JSONArray errorPasswordConfirmation = new JSONArray();

                        if (!obj.getJSONObject("errors").isNull("name")) {
                            errorName = obj.getJSONObject("errors").getJSONArray("name");
                        }

                        if (!obj.getJSONObject("errors").isNull("email")) {
                            errorEmail = obj.getJSONObject("errors").getJSONArray("email");
                        }

                        if (!obj.getJSONObject("errors").isNull("gender")) {
                            errorGender = obj.getJSONObject("errors").getJSONArray("gender");
                        }

                        if (!obj.getJSONObject("errors").isNull("birthday")) {
                            errorBirthday = obj.getJSONObject("errors").getJSONArray("birthday");
                        }

                        if (!obj.getJSONObject("errors").isNull("password")) {
                            errorPassword = obj.getJSONObject("errors").getJSONArray("password");
                        }

                        if (!obj.getJSONObject("errors").isNull("password_confirmation")) {
                            errorPasswordConfirmation = obj.getJSONObject("errors").getJSONArray("password_confirmation");
                        }

                        // Each field's messages are joined into one string, e.g. ["is taken","is
                        // invalid"] becomes "is taken\nis invalid" when line.separator is "\n".
                        if (errorName.length() > 0) {
                            errors.put("name", errorName.join(System.getProperty("line.separator")));
                        }

                        if (errorEmail.length() > 0) {
                            errors.put("email", errorEmail.join(System.getProperty("line.separator")));
                        }

                        if (errorGender.length() > 0) {
                            errors.put("gender", errorGender.join(System.getProperty("line.separator")));
                        }

                        if (errorBirthday.length() > 0) {
                            errors.put("birthday", errorBirthday.join(System.getProperty("line.separator")));
                        }

                        if (errorPassword.length() > 0) {
                            errors.put("password", errorPassword.join(System.getProperty("line.separator")));
                        }

                        if (errorPasswordConfirmation.length() > 0) {
                            // This map key drops the underscore from the server's
                            // password_confirmation.
                            errors.put("passwordconfirmation", errorPasswordConfirmation.join(System.getProperty("line.separator")));
                        }

                        if (!errors.isEmpty()) {
                            // Only when at least one field failed does the pager return to page 0,
                            // passing mUser and the errors so that page can show them.
                            mActivity.changeViewPager(0, mActivity.mUser, errors);
                        }
                    }

                    // The dialog appears for every unsuccessful response, even after the pager
                    // moved. A 422 shows the registered-email text; any other code shows the
                    // internet-issue text.
                    String message = mContext.getResources().getString(R.string.internet_issue);
                    if (response.code() == 422) {
                        message = mContext.getResources().getString(R.string.email_is_registered);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(message);

                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok_understand), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            } catch (SocketTimeoutException ex) {
                //PRIMEIRO QUE SEMPRE PARAMOS O PROGRESS BAR
                mProgress.dismissProgress();
                // Reached when reading the error body times out.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();

            } catch (Throwable ex) {
                //PRIMEIRO QUE SEMPRE PARAMOS O PROGRESS BAR
                mProgress.dismissProgress();
                // Any other failure, such as malformed JSON or a null body on a successful
                // response, ends here with a generic error toast.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onCreateFailure(Call<UserSuccessResponse> call, Throwable t) {
            mProgress.dismissProgress();
            // Closes the dialog, then defers to AccountCallback's default failure handling.
            super.onCreateFailure(call, t);
        }

        @Override
        public void onTimeout() {
            mProgress.dismissProgress();
        }
    };

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host activity is not a CreateAccountActivity.
        mActivity = (CreateAccountActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.create_account_personal_fragment;
    }

    @Override
    protected void init() {
        // Requires the activity's view hierarchy to contain this button when init runs.
        create = (Button) getActivity().findViewById(R.id.btn_create_account);
    }

    @Override
    protected void initView(View view) {
        // Fills mHeight, mWeight and checkBoxPrivacy and wires the terms and policies click
        // handlers.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {

        // The activity calls onSetNextPage when its button is pressed on this page, and
        // onChangePage when pages change.
        mActivity.addCreateAccountCallback(new ICreateAccountCallback() {

            public void onSetNextPage(Button button) {
                try {

                    // Empty fields keep mUser's earlier values. Non-numeric text such as "1.75"
                    // for height makes parseInt throw, so createAccount is skipped and no progress
                    // dialog appears; "72.5" for weight parses to 72.5f.
                    if (!mHeight.getText().toString().isEmpty())
                        mActivity.mUser.setHeight(Integer.parseInt(mHeight.getText().toString()));

                    if (!mWeight.getText().toString().isEmpty())
                        mActivity.mUser.setWeight(Float.parseFloat(mWeight.getText().toString()));

                    createAccount();

                } catch (Throwable ex) {
                }
            }

            @Override
            public void onChangePage(Map<String, String> errors) {
                // Re-applies the button state from the checkbox whenever the page changes.
                enableButton(checkBoxPrivacy, create);
            }

        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addListenerOnCheckBoxPrivacy();
    }

    public void addListenerOnCheckBoxPrivacy() {

        // Replaces the reference ButterKnife bound with a fresh lookup; getView() is non-null here
        // because this runs from onViewCreated.
        checkBoxPrivacy = (CheckBox) getView().findViewById(R.id.check_privacy);
        checkBoxPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enableButton(v, create);
            }

        });
    }

    public void enableButton(View v, Button create) {
        // Acts only while the pager shows index 1; on other pages the button is left as it was.
        // Checked gives enabled and alpha 1; unchecked gives disabled and alpha 0.5.
        ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager_layout);

        if (mViewPager.getCurrentItem() == 1) {
            // Both callers pass the privacy checkbox, so the cast holds.
            if (((CheckBox) v).isChecked()) {
                create.setEnabled(true);
                create.setAlpha(1);
                Log.i("addListenerOncheckBox", "foi");
            } else {
                create.setEnabled(false);
                create.setAlpha(0.5f);
            }
        }
    }

    public void createAccount() {
        try {

            // The title is the create_account string with its first letter upper-cased, e.g.
            // "create account" becomes "Create account".
            mProgress.startProgress(mContext, null, StringUtils.capitalize(mContext.getResources().getString(R.string.create_account)));

            AccountController accountController = AccountController.getInstance(mContext);
            // Because the controller is a singleton, the callback is set right before the request
            // so the response reaches this fragment.
            accountController.setOnAccountCallback(callback);
            accountController.createAccount(mActivity.mUser);

        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.btn_terms)
    public void openTerms() {
        // Opens the same screen as openPolicies; only the SCREEN_TYPE value differs (1 here, 2
        // there).
        Intent intent = new Intent(mActivity, TermsAndPoliciesActivity.class);
        intent.putExtra("SCREEN_TYPE", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_policies)
    public void openPolicies() {
        Intent intent = new Intent(mActivity, TermsAndPoliciesActivity.class);
        intent.putExtra("SCREEN_TYPE", 2);
        startActivity(intent);
    }

}
