/*
 * Turns a tap on one of the third tab's buttons into an action. Each screen button maps to one
 * activity class, which is started from the owning fragment. Logout only posts an event on the
 * default EventBus. The fragment's host activity is the Intent context, so taps must come while
 * the fragment is attached, since getActivity() is null otherwise.
 */
package tab;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import cn.com.lorvobex.ntotrackingv2.activity.setting.ngAboutCompanyActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngAboutHelpActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngBaseSettingActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngUserInfoActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesManageActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportsCenterActivity;
import event.NativeEvent;
import resourceIds.IdRes;

/**
 * Opens the screen of the third tab's button; logout is posted as EVENTS_COM_USER_LOGOUT, on which
 * the main screen goes back to login.
 */
class ThirdTabClickListener implements View.OnClickListener {
    final ThirdTabFragment fragment;

    ThirdTabClickListener(ThirdTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Stays null for logout and for any id that is not listed, so those taps start no
        // activity.
        Class<?> screen = null;
        if (id == IdRes.btn_user_info) {
            screen = ngUserInfoActivity.class;
        } else if (id == IdRes.btn_base_setting) {
            screen = ngBaseSettingActivity.class;
        } else if (id == IdRes.btn_devices_manage) {
            screen = ngDevicesManageActivity.class;
        } else if (id == IdRes.btn_reports_center) {
            screen = ngReportsCenterActivity.class;
        } else if (id == IdRes.btn_about) {
            screen = ngAboutCompanyActivity.class;
        } else if (id == IdRes.btn_help) {
            screen = ngAboutHelpActivity.class;
        } else if (id == IdRes.btn_logout) {
            // Logout leaves screen null, so the posted event is its only effect here. This
            // listener does not finish the fragment or its activity.
            EventBus.getDefault().post(new NativeEvent("EVENTS_COM_USER_LOGOUT"));
        }
        if (screen != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), screen));
        }
    }
}
