/*
 * Handles a click on the registration screen by filling the phone field with a fixed number and
 * then rechecking whether the submit button is enabled.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class ResetPhoneClickListener implements View.OnClickListener{

	final private NTRegisterViewActivity activity;

	ResetPhoneClickListener(NTRegisterViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//释放按钮先写成固定的手机号码
		NTRegisterViewActivity.getTelephoneEdit(activity).setText("123456789");
		//系统判断是否手机号码有输入，这个按钮常亮
		NTRegisterViewActivity.updateSubmitState(activity);
	}
}
