/*
 * Finishes the software license screen when the clicked view's id is the back layout; other views
 * are ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.view.View;

import resourceIds.IdRes;

class SoftwareLicenseBackListener implements View.OnClickListener {
    final ngSoftwareLicenseActivity owner;

    SoftwareLicenseBackListener(ngSoftwareLicenseActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.backLayout) {
            owner.finish();
        }
    }
}
