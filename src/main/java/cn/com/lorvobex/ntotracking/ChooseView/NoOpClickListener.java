/*
 * Click listener whose onClick does nothing. It keeps a reference to the activity but never reads
 * it.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    NoOpClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
