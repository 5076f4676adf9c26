/*
 * Click handler for the forgot-password screen: a click on the view with id btn_back closes the
 * activity, and clicks on any other view do nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.view.View;

import resourceIds.IdRes;

class ForgotPasswordClickListener implements View.OnClickListener {
  final ngForgotPasswordActivity activity;

  ForgotPasswordClickListener(ngForgotPasswordActivity ngForgotPasswordActivity) {
    activity = ngForgotPasswordActivity;
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == IdRes.btn_back) {
        activity.finish();
    }
  }
}
