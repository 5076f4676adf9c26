/*
 * Routes clicks on the login screen by view id. The login button checks the trimmed fields and
 * sends the login request. The register and forgot-password buttons open those screens, and the
 * demo button fills in fixed credentials. The typed values go into the activity's fields through
 * its static accessors, and ngLoginActivity saves those same fields once the server's reply
 * arrives under the tag request_ng_login.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.content.Intent;
import android.view.View;

import config.PreferenceKeys;
import network.ServerClient;
import util.InputValidator;
import request.RequestBuilder;
import resourceIds.IdRes;
import resourceIds.StringRes;
import k1.MessageToaster;

class LoginClickListener implements View.OnClickListener {
  final ngLoginActivity activity;

  LoginClickListener(ngLoginActivity ngLoginActivity) {
    activity = ngLoginActivity;
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == IdRes.btn_login) {
        // The trimmed text is stored before the checks below, so a name made only of spaces counts
        // as empty.
        ngLoginActivity.setUsername(activity, ngLoginActivity.getUsernameEdit(activity).getText().toString().trim());
        ngLoginActivity.setPassword(activity, ngLoginActivity.getPasswordEdit(activity).getText().toString().trim());
        // Only one message is shown per click: the name is checked first, and the password only
        // when the name is present.
        if (ngLoginActivity.getUsername(activity).length() <= 0) {
            ngLoginActivity.getUsernameEdit(activity).setFocusable(true);
            MessageToaster.getInstance().show(activity.getString(StringRes.error_empty_username));
            return;
        } else if (ngLoginActivity.getPassword(activity).length() <= 0) {
            ngLoginActivity.getPasswordEdit(activity).setFocusable(true);
            MessageToaster.getInstance().show(activity.getString(StringRes.error_empty_password));
            return;
        } else {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.setAction("nt_login");
            // Example: name u and password p give u, a dollar sign, the encoded p, and then $ads.
            requestBuilder.setParams(ngLoginActivity.getUsername(activity) + "$" + InputValidator.encode(ngLoginActivity.getPassword(activity)) + "$ads");
            ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, requestBuilder.build(), "request_ng_login");
        }

    } else if (id == IdRes.btn_register) {
        Intent intent = new Intent(activity.getApplicationContext(), ngRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    } else if (id == IdRes.btn_forgot_password) {
        Intent intent = new Intent(activity.getApplicationContext(), ngForgotPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    } else if (id == IdRes.btn_demo) {
        // Only fills the fields; the user still has to press login for a request to be sent.
        ngLoginActivity.getUsernameEdit(activity).setText("demotest");
        ngLoginActivity.getPasswordEdit(activity).setText("123456");
    }
  }
}
