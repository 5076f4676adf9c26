/*
 * Watches the register name field. Each change turns the text white when
 * InputValidator.isValidInput accepts it and gray otherwise, then recomputes the submit button's
 * dimming.
 */
package cn.com.lorvobex.ntotracking;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import util.InputValidator;

class NameWatcher implements TextWatcher{

	final private NTRegisterViewActivity activity;

	NameWatcher(NTRegisterViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		NTRegisterViewActivity.updateSubmitState(activity);		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Logs every intermediate value, one entry per keystroke.
		Log.i("addTextChangedListener",s.toString());
		if(InputValidator.isValidInput(activity.getApplicationContext(),s.toString())==true) {
			NTRegisterViewActivity.getNameEdit(activity).setTextColor(Color.WHITE);
		}else { 
			NTRegisterViewActivity.getNameEdit(activity).setTextColor(Color.GRAY);
		}
	}
}
