package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Finishes the location screen. It reacts only to the title bar's back button.
 */
class LocationBackListener implements View.OnClickListener {

    final ngLocationActivity activity;

    LocationBackListener(ngLocationActivity ngLocationActivity) {
        this.activity = ngLocationActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titleLeftLayout) {
            this.activity.finish();
        }
    }
}
