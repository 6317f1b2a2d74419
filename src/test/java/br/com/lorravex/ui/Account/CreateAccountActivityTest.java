package br.com.lorravex.ui.Account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.ui.Help.TermsAndPoliciesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from TestApp.reset() and a fresh CreateAccountActivity already through setup.
 * Tests that need a launch intent build the screen again from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {

    private Application app;
    private CreateAccountActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
    }

    @Test
    public void bothPagesCreateTheAccountAndSignInReceivesIt() {
        // The screen is opened from the login form so it carries the intent that
        // startActivityForResult used. receiveResult below needs that same intent to route the
        // result back.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mLoginFragment.mCreateAccountButton.performClick();
        Intent signUp = shadowOf(login).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(CreateAccountActivity.class, signUp).setup().get();
        String email = TestApp.newEmail();
        fillFirstPage("Ana Souza", email, "segredo1", "segredo1");
        next();
        // Valid first-page fields move the pager to page 1. The next click on that page submits,
        // so its button reads FINALIZAR.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals("FINALIZAR", activity.mNextButton.getText().toString());

        // Height 168 is typed as text but must come back as the bare number 168 in the user JSON
        // checked below.
        text(R.id.edt_height).setText("168");
        text(R.id.edt_weight).setText("61.5");
        activity.findViewById(R.id.check_privacy).performClick();
        next();

        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result extra is the user as JSON text, so a quoted "168" would fail this check.
        assertTrue(result.getStringExtra("br.com.lorravex.user").contains("\"height\":168"));

        shadowOf(login).receiveResult(signUp, Activity.RESULT_OK, result);
        // Handing the result back to LoginActivity must fill its email field with the new address.
        assertEquals(email, login.mLoginFragment.mEmail.getText().toString());
    }

    @Test
    public void firstPageStopsOnMissingOrInvalidFields() {
        // An empty name, an address with nothing after @ and an empty confirmation each get their
        // own error. The password itself is valid and gets none.
        fillFirstPage("", "ana@", "segredo1", "");
        next();

        // Any field error keeps the pager on page 0.
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals(app.getString(R.string.field_required), text(R.id.edt_name).getError().toString());
        assertEquals(app.getString(R.string.invalid), text(R.id.edt_email).getError().toString());
        assertEquals(app.getString(R.string.field_required), text(R.id.edt_password_confirmation).getError().toString());
    }

    @Test
    public void takenEmailBringsTheUserBackToTheFirstPage() {
        String email = TestApp.newEmail();
        // Registering the address first makes this sign-up conflict on the server.
        TestApp.signUp(email, "segredo1", 170, 65f);
        fillFirstPage("Ana Souza", email, "segredo1", "segredo1");
        next();
        activity.findViewById(R.id.check_privacy).performClick();
        next();

        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        // The refusal animates the pager back, so the frames are run before the current page is
        // read.
        scrollPager();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertTrue(text(R.id.edt_email).getError().toString().contains("já está em uso"));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.email_is_registered), message.getText().toString());
    }

    @Test
    public void networkFailureClosesTheProgressDialog() {
        fillFirstPage("Ana Souza", TestApp.newEmail(), "segredo1", "segredo1");
        next();
        activity.findViewById(R.id.check_privacy).performClick();
        // Port 1 on loopback is set only before the submitting click. The first page's checks run
        // as usual and only the create request fails to connect.
        System.setProperty("br.com.lorravex.api", "http://127.0.0.1:1/");
        next();

        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // The failure must hide the progress dialog and leave the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsAndPoliciesLinksOpenTheirPages() {
        next();
        activity.findViewById(R.id.btn_terms).performClick();
        // Terms open with SCREEN_TYPE 1 and policies with 2. A 0 would mean the extra was absent.
        assertEquals(1, openedTermsType());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_policies).performClick();
        assertEquals(2, openedTermsType());
    }

    private int openedTermsType() {
        // getNextStartedActivity takes the intent off the queue, so each call sees the start from
        // one click.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TermsAndPoliciesActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("SCREEN_TYPE", 0);
    }

    private void fillFirstPage(String name, String email, String password, String confirmation) {
        text(R.id.edt_name).setText(name);
        text(R.id.edt_email).setText(email);
        text(R.id.edt_gender).setText("Feminino");
        text(R.id.edt_password).setText(password);
        text(R.id.edt_password_confirmation).setText(confirmation);
    }

    private void next() {
        activity.mNextButton.performClick();
        // Work posted by the click runs before the pager animation is stepped.
        shadowOf(Looper.getMainLooper()).idle();
        scrollPager();
    }

    /** Runs the pager's page animation frame by frame, as the screen's drawing would. */
    private void scrollPager() {
        // 40 frames of 16 ms give the pager 640 ms of scroll time. computeScroll is called by hand
        // on each frame to move it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.mViewPager.computeScroll();
        }
    }

    private EditText text(int id) {
        return (EditText) activity.findViewById(id);
    }
}
