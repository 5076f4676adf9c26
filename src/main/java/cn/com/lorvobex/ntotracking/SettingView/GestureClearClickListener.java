/*
 * Clears the saved gesture password when clicked. It writes an empty string under the
 * package-prefixed gesture key, shows a success toast and then redraws the gesture settings
 * screen.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

import util.ToastUtil;
import resourceIds.StringRes;

class GestureClearClickListener implements View.OnClickListener {
    final NTSettingGestureViewActivity activity;

    GestureClearClickListener(NTSettingGestureViewActivity settingGestureViewActivity) {
        activity = settingGestureViewActivity;
    }

    @Override
    public void onClick(View view) {
        // When the activity's editor is null the write is skipped, but the toast and refresh below
        // still run.
        if (NTSettingGestureViewActivity.getEditor(activity) != null) {
            NTSettingGestureViewActivity.getEditor(activity).putString(activity.getPackageName() + ".app_gesturepassword", "");
            NTSettingGestureViewActivity.getEditor(activity).commit();
        }
        ToastUtil.show(activity.getApplicationContext(), StringRes.operationSuccess);
        NTSettingGestureViewActivity.refreshView(activity);
    }
}
