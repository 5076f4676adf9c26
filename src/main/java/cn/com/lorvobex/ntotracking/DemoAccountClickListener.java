/*
 * Login-screen listener that fills the user name and password fields with fixed values; it does
 * not start a login itself.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class DemoAccountClickListener implements View.OnClickListener {

	final NTLoginViewActivity activity;
	
    DemoAccountClickListener(NTLoginViewActivity activity)
    {
      this.activity = activity;
    }

    
    public void onClick(View view)
    {
      NTLoginViewActivity.getUserNameEdit(this.activity).setText("demotest");
      NTLoginViewActivity.getPasswordEdit(this.activity).setText("123456");
    }
}
