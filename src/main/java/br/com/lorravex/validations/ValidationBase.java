package br.com.lorravex.validations;

import android.util.Patterns;

/**
 * Checks shared by the form validations.
 */
public class ValidationBase {

    protected boolean isEmailValid(String email) {
        // A null e-mail is invalid instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected boolean compareString(String first, String second) {
        // False when first is null, even if second is null too.
        return first != null && first.equals(second);
    }
}
