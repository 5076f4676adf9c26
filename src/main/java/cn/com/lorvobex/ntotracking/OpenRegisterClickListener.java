/*
 * Handles the login screen's register button by starting NTRegisterViewActivity on top of the
 * login activity, which keeps its typed fields meanwhile.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
	
	final NTLoginViewActivity activity;
	
    OpenRegisterClickListener(NTLoginViewActivity activity)
    {
      this.activity = activity;
    }

    
    /**
     * Opens registration without finishing the login screen, so Back returns to it.
     */
    public void onClick(View view)
    {
      // request register
      Intent intent = new Intent(this.activity, NTRegisterViewActivity.class);
      activity.startActivity(intent);
    }
}
