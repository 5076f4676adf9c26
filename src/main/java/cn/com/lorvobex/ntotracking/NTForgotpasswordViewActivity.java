/*
 * Runs the password-recovery screen: it sets a decoded background, then wires the cancel, next and
 * send buttons to listener objects that are each built with this activity. Those listeners reach
 * the login, email and code inputs through the static getters at the end. A failed background
 * decode is ignored, so the screen still opens with the default window background.
 */
package cn.com.lorvobex.ntotracking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import resourceIds.DrawableRes;
import resourceIds.LayoutRes;

/**
 * The input fields are filled in onCreate and must be set before any listener reads them through
 * the getters.
 */
public class NTForgotpasswordViewActivity extends BaseActivity {	
	private Button cancelButton;
	private Button nextButton;
	private EditText loginInput;
    private EditText emailInput;
    private EditText codeInput;
    private Button sendButton;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       
        setContentView(LayoutRes.activityForgotPassword);
        
        // Decodes as RGB_565 to halve memory per pixel; any exception leaves the default
        // background.
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bmp = null;
            bmp = BitmapFactory.decodeStream(getResources()
                    .openRawResource(DrawableRes.background), null,
                    options);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
            getWindow().setBackgroundDrawable(drawable);
            if (bmp.isRecycled()) {
                bmp.recycle();
                System.gc();
            }

        } catch (Exception e) {
        }
        
        
        
        // Each button gets its own listener class holding this activity, so the click logic sits
        // outside this file and reads inputs only through the getters below.
        cancelButton = (Button) this.findViewById(resourceIds.IdRes.cancelButton);
		
		cancelButton.setOnClickListener(new ForgotPasswordCancelListener(this));
		
        loginInput = (EditText) findViewById(resourceIds.IdRes.phoneInput);
        codeInput = (EditText) findViewById(resourceIds.IdRes.codeInput);
        // Field and layout ID names differ here: emailInput is read from the view with ID
        // passwordInput.
        emailInput = (EditText) findViewById(resourceIds.IdRes.passwordInput);
        
        nextButton = (Button) this.findViewById(resourceIds.IdRes.nextButton);
		
		nextButton.setOnClickListener(new ForgotPasswordEmailClickListener(this));
		
		 sendButton = (Button) this.findViewById(resourceIds.IdRes.sendButton);
			
		 sendButton.setOnClickListener(new ForgotPasswordSubmitListener(this));
 }

	// The layout's phoneInput and passwordInput hold the login and the email (see their hints).
	static EditText getLoginEdit(NTForgotpasswordViewActivity a) {
		return a.loginInput;
	}

	static EditText getEmailEdit(NTForgotpasswordViewActivity a) {
		return a.emailInput;
	}

	static EditText getCodeEdit(NTForgotpasswordViewActivity a) {
		return a.codeInput;
	}
}
