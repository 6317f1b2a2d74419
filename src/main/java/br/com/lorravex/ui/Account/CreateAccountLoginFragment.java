/*
 * First page of the sign-up flow: it collects name, email, gender, birthday and both passwords,
 * then builds a User when the checked fields pass. onAttach keeps the host CreateAccountActivity.
 * initComplete registers a callback with the host: its onSetNextPage runs createAccount, and its
 * onChangePage relabels the shared button and shows field errors from the host's map.
 * createAccount hands the new User to the host through changeViewPager(1, ...), which moves to the
 * second page.
 */
package br.com.lorravex.ui.Account;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.ICreateAccountCallback;
import br.com.lorravex.models.User;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.EditTextValidate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreateAccountLoginFragment extends BaseFragment {

	@BindView(R.id.edt_name)
	EditTextValidate mName;

	@BindView(R.id.edt_password)
	EditTextValidate mPassword;

	@BindView(R.id.edt_password_confirmation)
	EditTextValidate mPasswordConfirmation;

	@BindView(R.id.edt_email)
	EditTextValidate mEmail;

	@BindView(R.id.edt_birthday)
	EditTextValidate mBirthday;

	@BindView(R.id.edt_gender)
	EditText mGender;

	Handler mHandler = new Handler();

	/**
	 * Host activity, cast in onAttach; attaching to any other activity type throws
	 * ClassCastException.
	 */
	CreateAccountActivity mActivity;

	Context mContext;

	@BindView(R.id.fragment_login)
	LinearLayout llAccount;

	ProgressDialog mProgress;

	@BindView(R.id.til_name)
	TextInputLayout mTilName;

	@BindView(R.id.til_email)
	TextInputLayout mTilEmail;

	@BindView(R.id.til_gender)
	TextInputLayout mTilGender;

	@BindView(R.id.til_birthday)
	TextInputLayout mTilBirthday;

	@BindView(R.id.til_password)
	TextInputLayout mTilPassword;

	@BindView(R.id.til_password_confirmation)
	TextInputLayout mTilPasswordConfirmation;

	final Locale myLocale = new Locale("pt", "BR");

	/**
	 * The shared next button is found on the activity's view tree in init rather than bound from
	 * this fragment's view.
	 */
	Button create;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		mActivity = (CreateAccountActivity) context;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.create_account_login_fragment;
	}

	@Override
	protected void init() {
		this.create = (Button) getActivity().findViewById(R.id.btn_create_account);
	}

	@Override
	protected void initView(View view) {
		ButterKnife.bind(this, view);
	}

	@Override
	protected void initComplete() {
		// Only these four fields get a TextInputLayout here, and they are the four that
		// createAccount checks with isValid.
		this.mName.setTextInputLayout(this.mTilName);
		this.mEmail.setTextInputLayout(this.mTilEmail);
		this.mPassword.setTextInputLayout(this.mTilPassword);
		this.mPasswordConfirmation.setTextInputLayout(this.mTilPasswordConfirmation);

		this.mGender.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires after every change to the gender text, including changes made in code, and
				// moves focus to birthday.
				mBirthday.requestFocusFromTouch();
			}
		});

		this.mBirthday.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Likewise moves focus from birthday to the password field after any edit.
				mPassword.requestFocusFromTouch();
			}
		});

		mActivity.addCreateAccountCallback(new ICreateAccountCallback() {
			@Override
			public void onSetNextPage(Button button) {
				createAccount();
			}

			@Override
			public void onChangePage(Map<String, String> errors) {
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager_layout);
				// Any page other than 1 sets the label to PRÓXIMO and re-enables the shared button
				// at full opacity. Page 1 only changes the label.
				if(mViewPager.getCurrentItem() != 1) {
					mActivity.mNextButton.setText("PRÓXIMO");
					create.setEnabled(true);
					create.setAlpha(1f);
				} else {
					mActivity.mNextButton.setText("FINALIZAR");
				}

				// A field is marked only when its key has a non-empty message. For example, a map
				// holding just email marks the email field and its layout and leaves the others as
				// they were. The icon gets its intrinsic bounds because setError with a drawable
				// only draws an icon whose bounds are already set.
				if(errors != null && !errors.isEmpty()) {
					Drawable ic_error = mContext.getResources().getDrawable(R.drawable.ic_edittext_error);
					ic_error.setBounds(0, 0, ic_error.getIntrinsicWidth(), ic_error.getIntrinsicHeight());
					if(errors.get("name") != null && !errors.get("name").isEmpty()) {
						mName.setError(errors.get("name"), ic_error);
						mTilName.setError(errors.get("name"));
					}

					if(errors.get("email") != null && !errors.get("email").isEmpty()) {
						mEmail.setError(errors.get("email"), ic_error);
						mTilEmail.setError(errors.get("email"));
					}

					if(errors.get("gender") != null && !errors.get("gender").isEmpty()) {
						mGender.setError(errors.get("gender"), ic_error);
						mTilGender.setError(errors.get("gender"));
					}

					if(errors.get("birthday") != null && !errors.get("birthday").isEmpty()) {
						mBirthday.setError(errors.get("birthday"), ic_error);
						mTilBirthday.setError(errors.get("birthday"));
					}

					if(errors.get("password") != null && !errors.get("password").isEmpty()) {
						mPassword.setError(errors.get("password"), ic_error);
						mTilPassword.setError(errors.get("password"));
					}

					if(errors.get("passwordconfirmation") != null && !errors.get("passwordconfirmation").isEmpty()) {
						mPasswordConfirmation.setError(errors.get("passwordconfirmation"), ic_error);
						mTilPasswordConfirmation.setError(errors.get("passwordconfirmation"));
					}
				}
			}
		});
	}

	public void createAccount() {

		try {

			// All four isValid calls run while the list is built, so none is skipped when an
			// earlier one fails.
			List<Boolean> validations = Arrays.asList(
					mName.isValid(),
					mEmail.isValid(),
					mPassword.isValid(),
					mPasswordConfirmation.isValid()
			);
			String gender = "", birthday = "";

			if(!mGender.getText().toString().isEmpty()) {
				// Keeps only the first character of the gender text, lowercased, so "Masculino"
				// becomes "m". An empty field leaves gender as the empty string.
				gender = String.valueOf(mGender.getText().charAt(0)).toLowerCase();
			}

			// Birthday comes from getValue, not the raw text, and it is not part of the
			// validations list.
			if(!mBirthday.getValue().isEmpty()) {
				birthday = this.mBirthday.getValue();
			}

			if(!validations.contains(false)) {
				// The name is passed as both of the first two constructor arguments. The last
				// argument is the whole feed_portal_values array as a list.
				User newUser = new User(mName.getText().toString(),
						mName.getText().toString(),
						mEmail.getText().toString(),
						mPassword.getText().toString(),
						mPasswordConfirmation.getText().toString(),
						gender, birthday, false,
						Arrays.asList(getResources().getStringArray(R.array.feed_portal_values)));

				// Passing a null errors map keeps whatever errors the activity already holds.
				mActivity.changeViewPager(1, newUser, null);
			}
		} catch (Exception e) {}
	}
}
