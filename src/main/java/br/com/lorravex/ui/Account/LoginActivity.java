package br.com.lorravex.ui.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.models.User;
import br.com.lorravex.ui.Base.BaseActivity;

import com.google.gson.Gson;

/**
 * Hosts the sign-in form. A created account (request 16 to CreateAccountActivity) comes back
 * into the form; after a sign-out (extra "logout") it says the user left.
 */
public class LoginActivity extends BaseActivity {

    LoginFragment mLoginFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A fresh start adds the fragment. After recreation the manager restores it, so it is
        // looked up instead of being added twice.
        if (savedInstanceState == null) {
            mLoginFragment = new LoginFragment();
            // commitNow so that the fragment exists before initView and initComplete run.
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, mLoginFragment).commitNow();
        } else {
            mLoginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        // Only on the first creation, so a rotation does not show the toast again.
        if (savedInstanceState == null && getIntent().getBooleanExtra("logout", false)) {
            Toast.makeText(this, R.string.signed_out, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            // The created user comes as JSON. Only its email is used, and the password box is
            // cleared and focused for the user to type it.
            User user = new Gson().fromJson(data.getStringExtra("br.com.lorravex.user"), User.class);
            if (user != null && mLoginFragment.mEmail != null) {
                mLoginFragment.mEmail.setText(user.getEmail());
                mLoginFragment.mPassword.setText("");
                mLoginFragment.mPassword.requestFocus();
            }
        }
    }
}
