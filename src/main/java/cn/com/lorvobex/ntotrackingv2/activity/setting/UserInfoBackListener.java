/*
 * Finishes the user info screen only for a view with the flback id, unlike the sibling listeners,
 * which check backLayout.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.view.View;

import resourceIds.IdRes;

class UserInfoBackListener implements View.OnClickListener {
    final ngUserInfoActivity owner;

    UserInfoBackListener(ngUserInfoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.flback) {
            owner.finish();
        }
    }
}
