package br.com.lorravex.ui.Account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Help.HomeHelpActivity;
import br.com.lorravex.ui.Home.HomeActivity;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs up a fresh address through TestApp so accounts do not collide. form is the
 * activity's LoginFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;
    private LoginFragment form;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        form = Robolectric.buildActivity(LoginActivity.class).setup().get().mLoginFragment;
    }

    @Test
    public void signInStoresTheSessionAndOpensTheWatchChooserTheFirstTime() {
        String email = TestApp.newEmail();
        // The client from the sign-up reply is kept to show that sign-in stores a different one.
        String client = TestApp.signUp(email, "segredo1", 170, 65f).get("client").getAsString();

        signIn(email, "segredo1");

        Intent next = nextActivity();
        assertEquals(ChooseWatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("br.com.lorravex.watch.family", 0));
        User user = PreferenceController.getInstance(app).getUser();
        assertEquals(email, user.getUid());
        assertNotNull(user.getToken());
        // The session must hold the client from the sign-in reply, not the one from sign-up.
        assertFalse(client.equals(user.getClient()));
        // Without saved settings the user counts as on first access, which is what routes to the
        // watch chooser.
        assertTrue(PreferenceController.getInstance(app).getUserSettings().isFirstAccess());
    }

    @Test
    public void signInAfterTheFirstAccessOpensHome() {
        String email = TestApp.newEmail();
        TestApp.signUp(email, "segredo1", 170, 65f);
        UserSettings settings = new UserSettings();
        // Clearing first access before signing in routes to HomeActivity instead of the chooser.
        settings.setFirstAccess(false);
        PreferenceController.getInstance(app).setUserSettings(settings);

        signIn(email, "segredo1");

        assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorOnTheForm() {
        String email = TestApp.newEmail();
        TestApp.signUp(email, "segredo1", 170, 65f);

        signIn(email, "outra-senha");

        // The server's reply arrives later, so the test waits for the password error before
        // reading it.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.til_password.getError() != null;
            }
        });
        assertTrue(form.til_password.getError().toString().startsWith("Credenciais de login inválidas"));
        // A refused sign-in starts nothing and stores no user.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(PreferenceController.getInstance(app).getUser());
    }

    @Test
    public void invalidEmailIsRefusedBeforeAnyCall() {
        // An address without @ is rejected before any request: the form shows its error, the
        // latest dialog is not left showing, and nothing is started.
        signIn("ana-sem-arroba", "segredo1");

        assertEquals(app.getString(R.string.invalid), form.mTilEmail.getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordReportsSuccessOnlyWhenTheServerAccepts() {
        String email = TestApp.newEmail();
        TestApp.signUp(email, "segredo1", 170, 65f);

        final Button send = requestReset("ninguem@lorravex.test");
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The send button is visible again once the request has ended. An unknown address
                // must end there without the success alert.
                return send.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Only the registered address gets the success message.
        requestReset(email);
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.reset_password_success), message.getText().toString());
    }

    @Test
    public void helpAndSignUpLinksOpenTheirScreens() {
        form.mBtn_helpButton.performClick();
        assertEquals(HomeHelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Work posted by the first click runs before the second click.
        shadowOf(Looper.getMainLooper()).idle();

        form.mCreateAccountButton.performClick();
        // Sign-up is started for a result, so LoginActivity can receive the new user's email.
        Intent signUp = shadowOf(form.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CreateAccountActivity.class.getName(), signUp.getComponent().getClassName());
    }

    private void signIn(String email, String password) {
        form.mEmail.setText(email);
        form.mPassword.setText(password);
        form.mSignIn.performClick();
    }

    private Button requestReset(String email) {
        // The reset modal reuses the btn_sign_in id for its send button. The button is returned so
        // the caller can watch its visibility.
        form.mForgotPasswordButton.performClick();
        ((EditText) form.mModal.findViewById(R.id.edt_email)).setText(email);
        form.mModal.findViewById(R.id.btn_sign_in).performClick();
        return (Button) form.mModal.findViewById(R.id.btn_sign_in);
    }

    private Intent nextActivity() {
        // The one-slot array lets the callable hand the intent back. getNextStartedActivity
        // removes it from the queue, so it is kept instead of being asked for again.
        final Intent[] next = new Intent[1];
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}
