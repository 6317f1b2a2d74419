/*
 * Edit text that checks its own content and can serve as a picker. XML attributes set whether
 * empty text is allowed, a regex the text must match, and a pop-up type. Type 1 opens a date
 * dialog that shows an age and stores a timestamp in value; type 2 opens a list dialog that copies
 * the chosen entry into the text. isValid marks the field, and any TextInputLayout passed to
 * setTextInputLayout, with an error or success state.
 */
package br.com.lorravex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.lorravex.R;
import br.com.lorravex.dialogs.DateDialogPlusUtil;
import br.com.lorravex.dialogs.DateUtilCallback;
import br.com.lorravex.dialogs.TextOptionDialogPlusUtil;
import br.com.lorravex.dialogs.TextOptionUtilCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextValidate extends AppCompatEditText {

	CharSequence[] mList;
	TextInputLayout textInputLayout;
	String mPopUpTitle;
	String mPattern = "";
	int mLayoutId;
	/**
	 * Defaults to true from XML when unset, but stays false for views built with the one- or
	 * three-argument constructors, which read no attributes.
	 */
	boolean mNullable;
	int mPopUpType;
	int mSetFocus;
	InputMethodManager imm;
    /**
     * Formatted birth date from the date dialog; stays empty for typed text and for list picks.
     */
    String value = "";

	Context mContext;
	Pattern pattern;
	Matcher matcher;

	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
            // Other types do nothing; the listener is attached only when the type is above 0.
            switch (mPopUpType) {
                case 1:
                    hideKeyboard(view);
                    DateDialogPlusUtil.Builder dateDialog = new DateDialogPlusUtil.Builder(scanForActivity(getContext()), mPopUpTitle);
                    dateDialog.setDateUtilCallback(new DateUtilCallback() {
                        @Override
                        public void onClickListner(Date response) {
                            SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", new Locale("pt", "BR"));
                            // The visible text becomes the age string, while value keeps the full
                            // timestamp with milliseconds and a zone offset such as -0300.
                            EditTextValidate.this.setText(DateUtil.getInstance().calculateBirthday(response));
                            EditTextValidate.this.value = dateParser.format(response);
                            
                            // An age that floors to 0 years, including a future date, shows the
                            // select_valid_birthday error but leaves the text and value set.
                            if(DateUtil.getInstance().validateBirthday(response) == false) {
                            	EditTextValidate.this.setError(getContext().getString(R.string.select_valid_birthday));
                            } else {
                                EditTextValidate.this.setError(null);
                            }
                        }
                    });
                    dateDialog.show();
                    break;
                case 2:
                    hideKeyboard(view);
                    TextOptionDialogPlusUtil.Builder listDialog = new TextOptionDialogPlusUtil.Builder(scanForActivity(getContext()), mPopUpTitle, mList);
                    listDialog.setTextOptionUtilCallback(new TextOptionUtilCallback() {
                        @Override
                        public void onClickListner(CharSequence response) {
                            EditTextValidate.this.setText(response);
                        }
                    });
                    listDialog.show();
                    break;
            }
		}
	};

	public EditTextValidate(Context context) {
		super(context);
		mContext = context;
	}

	public EditTextValidate(Context context, AttributeSet attrs) {
		super(context, attrs);
		setError(null);
		mContext = context;

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextValidate);
			try {
                mNullable = typedArray.getBoolean(R.styleable.EditTextValidate_et_nullable, true);
                // Null when et_pattern is absent; it is replaced by an empty string below so
                // isValid can call isEmpty on it.
                mPattern = typedArray.getString(R.styleable.EditTextValidate_et_pattern);
                mPopUpType = typedArray.getInt(R.styleable.EditTextValidate_et_popUpType, 0);
                mList = typedArray.getTextArray(R.styleable.EditTextValidate_et_enum_list);
                mLayoutId = typedArray.getInt(R.styleable.EditTextValidate_et_dialog_layout_id, 0);
                mPopUpTitle = typedArray.getString(R.styleable.EditTextValidate_et_dialog_title);
				mSetFocus = typedArray.getInt(R.styleable.EditTextValidate_et_request_focus, 0);
				
				if (mPattern == null) {
					mPattern = "";
				}
			} finally {
				typedArray.recycle();
			}
			// Picker fields are made non-focusable so a tap runs onClickListener rather than
			// starting text entry.
			if (mPopUpType > 0) {
				this.setFocusable(false);
				this.setFocusableInTouchMode(false);
				this.setOnClickListener(onClickListener);
			}
		}
	}

	public EditTextValidate(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
	}

	public TextInputLayout getTextInputLayout() {
		return textInputLayout;
	}

	public void setTextInputLayout(TextInputLayout textInputLayout) {
		this.textInputLayout = textInputLayout;
	}

	public String getValue() {
		return this.value;
	}

	public boolean isValid() {
		boolean valid = false;
		Drawable ic_error = getContext().getResources().getDrawable(R.drawable.ic_edittext_error);

		// setError with an icon needs the icon's bounds set first, so the icon gets its intrinsic
		// size.
		ic_error.setBounds(0, 0, ic_error.getIntrinsicWidth(), ic_error.getIntrinsicHeight());

		// Checks run in order: required but empty, then pattern, then success. Example: with
		// et_nullable true, a pattern set and empty text, isEmailValid accepts the empty string,
		// so the field shows success.
		if (mNullable == false && getText().toString().isEmpty()) {
			setError(mContext.getResources().getString(R.string.field_required), ic_error);
			if(textInputLayout != null) {
				textInputLayout.setError(mContext.getResources().getString(R.string.field_required));
			}
			valid = false;
		} else if (!mPattern.isEmpty()) {
			if (!isEmailValid(getText().toString())) {
				setError(mContext.getResources().getString(R.string.invalid), ic_error);
				if(textInputLayout != null) {
					textInputLayout.setError(mContext.getResources().getString(R.string.invalid));
				}
				valid = false;
			}
			else {
				setSuccess();
				valid = true;
			}
		} else {
			setSuccess();
			valid = true;
		}
		return valid;
	}

	protected boolean isEmailValid(String email) {
		// Compiles mPattern on every call and requires the whole text to match; empty text is
		// always accepted.
		if (!email.isEmpty()) {
			pattern = Pattern.compile(mPattern);
			matcher = pattern.matcher(email);
			if (matcher.matches() == false) {
				return false;
			}
		}
		return true;
	}

	private static Activity scanForActivity(Context cont) {
		// Unwraps base contexts recursively until an Activity appears; any other kind of context
		// ends in null.
		if (cont == null)
			return null;
		else if (cont instanceof Activity)
			return (Activity)cont;
		else if (cont instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper)cont).getBaseContext());

		return null;
	}

	protected void setSuccess() {
		// Clears the error on both views, shows the success icon at the end, then turns off the
		// layout's error area.
		setError(null);
		if (textInputLayout != null) {
			textInputLayout.setError(null);
		}
		setCompoundDrawables(null,null, null, null);
		setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				getResources().getDrawable(R.drawable.ic_edittext_success),
				null);
		if (textInputLayout != null) {
			textInputLayout.setErrorEnabled(false);
		}
	}

	public void hideKeyboard(View view){
		InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
