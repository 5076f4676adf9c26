/*
 * Closes the owning activity when the back key reaches the loading dialog, dismissing that dialog
 * first if it is showing.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.base.acti;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final MBBaseActivity activity;


    BackKeyListener(MBBaseActivity activity) {
        this.activity=activity;

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so one press runs this for both its down and its up
        // event; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           if(MBBaseActivity.getLoadingDialog(activity)!=null) {
               if (MBBaseActivity.getLoadingDialog(activity).isShowing()) {
                   MBBaseActivity.getLoadingDialog(activity).dismiss();

               }
           }

            activity.finish();
            return true;
        }
        return false;
    }
}
