/*
 * Resets AppShare's device selection to 0, which the loader treats as none stored, before having
 * the login screen clear the login.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class ClearLoginClickListener implements View.OnClickListener {

	final NTLoginViewActivity activity;
	
    ClearLoginClickListener(NTLoginViewActivity activity)
    {
      this.activity = activity;
    }

    
    public void onClick(View view)
    {
      NTLoginViewActivity.getAppShare(this.activity).setSelectedIndex(0);
      NTLoginViewActivity.clearLogin(this.activity);
    }
}
