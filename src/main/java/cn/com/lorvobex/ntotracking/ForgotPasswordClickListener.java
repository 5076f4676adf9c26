/*
 * Login-screen listener that opens NTForgotpasswordViewActivity from the held login activity with
 * a plain intent carrying no extras.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

	final NTLoginViewActivity activity;
	
    ForgotPasswordClickListener(NTLoginViewActivity activity)
    {
      this.activity = activity;
    }

    
    public void onClick(View view)
    {
      // request forgot password
      Intent intent = new Intent(this.activity, NTForgotpasswordViewActivity.class);
      activity.startActivity(intent);
    }
}
