/*
 * Click handler for the registration screen: a click on btn_back finishes the activity, and any
 * other view id is ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.view.View;

import resourceIds.IdRes;

class RegisterClickListener implements View.OnClickListener {
  final ngRegisterActivity activity;

  RegisterClickListener(ngRegisterActivity ngRegisterActivity) {
    activity = ngRegisterActivity;
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == IdRes.btn_back) {
        activity.finish();
    }
  }
}
