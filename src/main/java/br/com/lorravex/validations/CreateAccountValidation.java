/*
 * Checks the four fields of an account-creation form and marks each failing one. validate first
 * clears every error, then runs the name, e-mail, password and confirmation checks in that order.
 * Each check writes its message to both the EditText and its TextInputLayout. E-mail format and
 * the password comparison come from the inherited isEmailValid and compareString.
 */
package br.com.lorravex.validations;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

public class CreateAccountValidation extends ValidationBase {

    /**
     * Keeps the views of the last screen that asked, until a call passes a different name field.
     */
    private static CreateAccountValidation instance;

    private EditText edtName;
    private EditText edtEmail;
    private EditText edtPassword;
    private EditText edtPasswordConfirmation;
    private TextInputLayout tilName;
    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;
    private TextInputLayout tilPasswordConfirmation;

    /**
     * Later calls return the same object while they pass the same views; the views of a new
     * screen get a new object, so it never reads or marks the views of a destroyed one.
     */
    public static CreateAccountValidation getInstance(EditText edtName, EditText edtEmail, EditText edtPassword, EditText edtPasswordConfirmation,
                                                      TextInputLayout tilName, TextInputLayout tilEmail, TextInputLayout tilPassword, TextInputLayout tilPasswordConfirmation) {
        // Only the name field is compared, by reference. A call that changes other views but
        // passes the same name field gets the old object and its old views.
        if(instance == null || instance.edtName != edtName){
            instance = new CreateAccountValidation(edtName,edtEmail,edtPassword,edtPasswordConfirmation,tilName,tilEmail,tilPassword,tilPasswordConfirmation);
        }
        return instance;
    }

    /**
     * Leaves every view null; validate and clearErrors need the views set by the eight-argument
     * constructor or getInstance.
     */
    public CreateAccountValidation(){

    }

    public CreateAccountValidation(EditText edtName, EditText edtEmail, EditText edtPassword, EditText edtPasswordConfirmation,
                                   TextInputLayout tilName, TextInputLayout tilEmail, TextInputLayout tilPassword, TextInputLayout tilPasswordConfirmation) {
        this.edtName = edtName;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.edtPasswordConfirmation = edtPasswordConfirmation;
        this.tilName = tilName;
        this.tilEmail = tilEmail;
        this.tilPassword = tilPassword;
        this.tilPasswordConfirmation = tilPasswordConfirmation;
    }


    private boolean validateName() {
        boolean success = true;
        // Only empty text fails; a name made only of spaces passes.
        if (edtName.getText().toString().isEmpty()) {
            edtName.setError("Campo obrigatório");
            tilName.setError("Campo obrigatório");
            success = false;
        }
        return success;
    }

    private boolean validateEmail() {
        if (edtEmail.getText().toString().isEmpty()) {
            edtEmail.setError("Campo obrigatório");
            tilEmail.setError("Campo obrigatório");
        } else if (!isEmailValid(edtEmail.getText().toString())) {
            edtEmail.setError("E-mail inválido");
            tilEmail.setError("E-mail inválido");
        } else {
            return true;
        }
        return false;
    }

    private boolean validatePassword() {
        boolean success = true;
        if (edtPassword.getText().toString().isEmpty()) {
            edtPassword.setError("Campo obrigatório");
            tilPassword.setError("Campo obrigatório");
            success = false;
        }
        return success;
    }

    private boolean validatePasswordConfirmation() {
        if (edtPasswordConfirmation.getText().toString().isEmpty()) {
            edtPasswordConfirmation.setError("Campo obrigatório");
            tilPasswordConfirmation.setError("Campo obrigatório");
        } else if (!compareString(edtPassword.getText().toString(), edtPasswordConfirmation.getText().toString())) {
            edtPasswordConfirmation.setError("Senha e confirmação não conferem");
            tilPasswordConfirmation.setError("Senha e confirmação não conferem");
        } else {
            return true;
        }
        return false;
    }

    public void clearErrors() {
        // null removes the error and its icon; an empty text would still show the icon.
        edtName.setError(null);
        tilName.setError(null);
        edtEmail.setError(null);
        tilEmail.setError(null);
        edtPasswordConfirmation.setError(null);
        tilPasswordConfirmation.setError(null);
        edtPassword.setError(null);
        tilPassword.setError(null);
    }

    /**
     * @return true if any field failed validation.
     */
    public boolean validate() {
        clearErrors();
        // Arrays.asList gets all four results before contains runs, so every field is checked and
        // marked in one pass, even after an early failure. Example: an empty name and a bad e-mail
        // give false, false, true, true, and validate returns true.
        List<Boolean> errors = Arrays.asList(validateName(), validateEmail(), validatePassword(), validatePasswordConfirmation());
        return errors.contains(false);
    }
}
