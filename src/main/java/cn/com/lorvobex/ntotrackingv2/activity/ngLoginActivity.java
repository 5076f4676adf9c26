/*
 * Login screen. It prefills the name and password saved under package-prefixed preference keys and
 * hands all four buttons to one LoginClickListener. The server's reply to the request_ng_login
 * request arrives in onNetworkData. A reply with an error message is shown as a toast. A reply
 * with Total above 0 copies the login details into the shared AppShare session, saves the
 * credentials, restores the last selected device index and replaces this screen with
 * ngMainActivity.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import config.PreferenceKeys;

import event.EventInfo;
import json.JsonParser;
import org.json.JSONObject;
import util.ToastUtil;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import response.NGLoginResponse;
import k1.AppPreferences;

public class ngLoginActivity extends MBBaseActivity {
    private Button loginButton;
    private Button registerButton;
    private Button forgotButton;
    private Button demoButton;

    private EditText usernameEdit;
    private EditText passwordEdit;
    /**
     * These hold the trimmed values from the last login click, or the saved ones after onInit. A
     * successful reply saves these values, not the current text of the edit fields.
     */
    private String username;
    private String password;

    /**
     * One listener serves all four buttons and tells them apart by view id.
     */
    View.OnClickListener clickListener  = new LoginClickListener(this);

    // Accessors used by LoginClickListener
    static EditText getPasswordEdit(ngLoginActivity activity) {
        return activity.passwordEdit;
    }

    static EditText getUsernameEdit(ngLoginActivity activity) {
        return activity.usernameEdit;
    }

    static String getPassword(ngLoginActivity activity) {
        return activity.password;
    }

    static String getUsername(ngLoginActivity activity) {
        return activity.username;
    }

    static void setPassword(ngLoginActivity activity, String value) {
        activity.password = value;
    }

    static void setUsername(ngLoginActivity activity, String value) {
        activity.username = value;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_login;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        loginButton = findViewById(IdRes.btn_login);
        registerButton = findViewById(IdRes.btn_register);
        forgotButton = findViewById(IdRes.btn_forgot_password);
        demoButton = findViewById(IdRes.btn_demo);

        usernameEdit = findViewById(IdRes.edit_username);
        passwordEdit = findViewById(IdRes.edit_password);

        // Empty strings are the defaults, so a first launch shows empty fields; the keys match
        // those written after a successful login below.
        username = AppPreferences.getInstance().getString(getPackageName() + ".app_username2", "");
        password = AppPreferences.getInstance().getString(getPackageName() + ".app_password2", "");
        usernameEdit.setText(username);
        passwordEdit.setText(password);
    }

    @Override
    public void initData() {
        loginButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        forgotButton.setOnClickListener(clickListener);
        demoButton.setOnClickListener(clickListener);
    }

    @Override
    public void onNetworkData(String requestText, Object data) {
        // Replies under any other request tag are ignored.
        if (requestText.equals("request_ng_login")) {
            JSONObject json = (JSONObject) data;
            Log.e(tag, "onResponseSuccess " + requestText + " " + new JsonParser().toJson(json));

            NGLoginResponse response = new JsonParser().fromJson(json.toString(), NGLoginResponse.class);
            // As the older UI's AutoLoginTask: a non-empty errMsg is shown; Total above 0 fills the
            // session (the server's userid as channel, the typed name as userId, usertype as the
            // token, groupcode as city) and opens the main screen.
            if (response.errMsg != null && response.errMsg.length() > 0) {
                ToastUtil.show(this, response.errMsg);
            } else if (response.Total > 0) {
                NGLoginResponse.LoginInfo info = response.GetLoginInfomation;
                AppShare share = AppShare.getInstance();
                share.setChannel(Integer.parseInt(info.userid));
                share.setUserId(username);
                share.setUserName(info.nickname);
                share.setUserToken(info.usertype);
                share.setUserType(Integer.parseInt(info.groupid));
                share.setUserEmail(info.groupname);
                share.setCity(info.groupcode);
                share.setLatitude(Double.parseDouble(info.centerx));
                share.setLongitude(Double.parseDouble(info.centery));
                share.setMode(Integer.parseInt(info.zoomlevel));
                share.setSource(info.crc);
                // The device chosen last ("0": none, the first device) becomes current again.
                share.setSelectedIndex(Integer.parseInt(AppPreferences.getInstance().getString(PreferenceKeys.SELECTED_DEVICE, "0")));
                // Saved only after a successful login, so onInit offers the last credentials that
                // worked.
                AppPreferences.getInstance().put(getPackageName() + ".app_username2", username);
                AppPreferences.getInstance().put(getPackageName() + ".app_password2", password);
                startActivity(new Intent(this, ngMainActivity.class));
                // Finishing removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish();
            }
        }
    }

    @Override
    public void onEmptyEvent(EventInfo event) {
        // A request that returns nothing and a request that fails show the same toast.
        ToastUtil.show(this, getResources().getString(StringRes.request_failed));
    }

    @Override
    public void onErrorEvent(EventInfo event) {
        ToastUtil.show(this, getResources().getString(StringRes.request_failed));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled by this screen.
        return false;
    }
}
