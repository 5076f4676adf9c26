/*
 * Runs the registration screen. onCreate binds the seven fields, adds watchers to the name, both
 * passwords and both emails, and wires the back, check-email, reset-phone and submit buttons.
 * Listener classes in the package reach the private state through static accessors: the
 * email-checked flag, registerState and the submitted password. updateSubmitState runs once at
 * creation and again from the watchers, so the submit button's look follows the form.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Register screen: service code, login name, password twice, email twice and telephone. The
 * email can be checked first (nt_emailxor); the submit sends nt_register. After a registration the
 * submit button reads "done" and closes the screen.
 */
public class NTRegisterViewActivity extends BaseActivity {

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	private EditText serviceCodeEdit;
	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText password2Edit;
	private EditText emailEdit;
	private EditText email2Edit;
	private EditText telephoneEdit;
	private Button submitButton;

	private boolean sending = false;
	private boolean emailChecked = false;
	/**
	 * Stays 0 until a registration succeeds. RegisterSubmitListener treats 1 as done and closes
	 * the screen instead of submitting again.
	 */
	private int registerState = 0;
	/**
	 * The plain password of the current submission, set just before nt_register is sent.
	 */
	private String password = "";
	/**
	 * Created with the activity, so both flags start false each time the screen opens.
	 */
	private final AppSettings appSettings = new AppSettings();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nt_registerview);

		preferences = getApplicationContext().getSharedPreferences(getPackageName()
				+ ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();

		serviceCodeEdit = (EditText) findViewById(R.id.registerServiceCode);
		nameEdit = (EditText) findViewById(R.id.registerName);
		passwordEdit = (EditText) findViewById(R.id.registerPassword);
		password2Edit = (EditText) findViewById(R.id.registerPassword2);
		emailEdit = (EditText) findViewById(R.id.registerEmail);
		email2Edit = (EditText) findViewById(R.id.registerEmail2);
		telephoneEdit = (EditText) findViewById(R.id.registerTelephone);
		submitButton = (Button) findViewById(R.id.registerSubmitButton);

		emailEdit.addTextChangedListener(new EmailWatcher(this));
		email2Edit.addTextChangedListener(new Email2Watcher(this));
		nameEdit.addTextChangedListener(new NameWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		password2Edit.addTextChangedListener(new Password2Watcher(this));

		((Button) findViewById(R.id.registerBackButton)).setOnClickListener(new FinishClickListener(this));
		((Button) findViewById(R.id.checkEmailButton)).setOnClickListener(new CheckEmailClickListener(this));
		((Button) findViewById(R.id.resetPhoneButton)).setOnClickListener(new ResetPhoneClickListener(this));
		submitButton.setOnClickListener(new RegisterSubmitListener(this));

		// Run once so the button starts dimmed on an empty form.
		updateSubmitState(this);
	}

	/** The submit button is lit once name, both passwords and the telephone hold text. */
	static void updateSubmitState(NTRegisterViewActivity a) {
		boolean filled = a.nameEdit.length() > 0 && a.passwordEdit.length() > 0
				&& a.password2Edit.length() > 0 && a.telephoneEdit.length() > 0;
		// Only the alpha changes and the button stays clickable, so RegisterSubmitListener repeats
		// its own checks. Lengths are untrimmed here, so a field holding only spaces counts as
		// filled, while submit trims it to empty.
		a.submitButton.setAlpha(filled ? 1.0f : 0.5f);
	}

	/**
	 * These static accessors give the watchers and click listeners in this package access to
	 * private fields.
	 */
	static EditText getServiceCodeEdit(NTRegisterViewActivity a) {
		return a.serviceCodeEdit;
	}

	static EditText getNameEdit(NTRegisterViewActivity a) {
		return a.nameEdit;
	}

	static EditText getPasswordEdit(NTRegisterViewActivity a) {
		return a.passwordEdit;
	}

	static EditText getPassword2Edit(NTRegisterViewActivity a) {
		return a.password2Edit;
	}

	static EditText getEmailEdit(NTRegisterViewActivity a) {
		return a.emailEdit;
	}

	static EditText getEmail2Edit(NTRegisterViewActivity a) {
		return a.email2Edit;
	}

	static EditText getTelephoneEdit(NTRegisterViewActivity a) {
		return a.telephoneEdit;
	}

	static Button getSubmitButton(NTRegisterViewActivity a) {
		return a.submitButton;
	}

	static SharedPreferences.Editor getEditor(NTRegisterViewActivity a) {
		return a.editor;
	}

	static boolean isSending(NTRegisterViewActivity a) {
		return a.sending;
	}

	static void setEmailChecked(NTRegisterViewActivity a, boolean emailChecked) {
		a.emailChecked = emailChecked;
	}

	static int getRegisterState(NTRegisterViewActivity a) {
		return a.registerState;
	}

	static void setRegisterState(NTRegisterViewActivity a, int registerState) {
		a.registerState = registerState;
	}

	static String getPassword(NTRegisterViewActivity a) {
		return a.password;
	}

	static void setPassword(NTRegisterViewActivity a, String password) {
		a.password = password;
	}

	static AppSettings getAppSettings(NTRegisterViewActivity a) {
		return a.appSettings;
	}

	/** How the registration ended: a success, and the screen closed by its done button. */
	static class AppSettings {
		private boolean registerSuccess;
		private boolean registerFinished;

		void setRegisterSuccess(boolean registerSuccess) {
			this.registerSuccess = registerSuccess;
		}

		void setRegisterFinished(boolean registerFinished) {
			this.registerFinished = registerFinished;
		}
	}
}
