/*
 * Colours the first email field white or gray on each edit, depending on whether InputValidator
 * accepts the current text.
 */
package cn.com.lorvobex.ntotracking;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import util.InputValidator;

class EmailWatcher implements TextWatcher{
	
	final private NTRegisterViewActivity activity;

	EmailWatcher(NTRegisterViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i("addTextChangedListener",s.toString());
		// The check uses the full current text, so pasting or deleting several characters is
		// judged the same as typing one. Nothing else about the field is touched.
		if(InputValidator.isValidInput(activity.getApplicationContext(),s.toString())==true) {
			NTRegisterViewActivity.getEmailEdit(activity).setTextColor(Color.WHITE);
		}else {  			     		
			NTRegisterViewActivity.getEmailEdit(activity).setTextColor(Color.GRAY);
		}
	}
}
