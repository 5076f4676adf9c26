/*
 * Handles every click on the home screen, choosing the action by the clicked view's id. Some
 * branches build an Intent that carries the selected device's id and start it at the end through
 * the owning fragment. Others change shared state in place: they toggle sound, zoom the map, step
 * the selected device tab or hide the tracking panel. The selected device, map fragment and
 * private refresh methods are reached through HomeFragment's static accessors. Device list, tabs
 * and selection come from the AppShare singleton.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesChooseActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngAlarmDetailActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngAlarmListActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngHistoryActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngTrackingActivity;

import java.util.ArrayList;

import json.JsonParser;
import app.model.ItemConfig;
import config.PreferenceKeys;
import k1.AppPreferences;
import k1.MessageToaster;

import resourceIds.IdRes;

class HomeClickListener implements View.OnClickListener {
    final HomeFragment owner;
    HomeClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Stays null for branches that only change state in place, so the launch at the end is
        // skipped for them.
        Intent intent = null;
        int vid = v.getId();

        if (vid == IdRes.device_layout) {
            intent = new Intent(owner.getActivity(), ngDevicesChooseActivity.class);
        } else if (vid == IdRes.settings_layout) {
            // Flips the global sound flag; the icon update that follows reads the flag back, so
            // the two must run in this order.
            AppShare.getInstance().setSoundEnabled(!AppShare.getInstance().isSoundEnabled());
            HomeFragment.callUpdateSettingsIcon(owner);

        } else if (vid == IdRes.alarm_button) {

            intent = new Intent(owner.getActivity(), ngAlarmListActivity.class);

        } else if (vid == IdRes.alarm_text) {

            // Without a selected device the click does nothing, and no activity is opened.
            if (HomeFragment.selectedDeviceOf(owner) == null) return;

            ArrayList<?> devices = AppShare.getInstance().getItems();

            // The detail screen opens only when AppShare holds at least one item; the first item
            // is serialized to JSON and sent with it.
            if (devices.size() > 0) {
                intent = new Intent(owner.getActivity(), ngAlarmDetailActivity.class);
                // The device id is sent as the "device_id" extra, converted to a string.
                intent.putExtra("device_id", HomeFragment.selectedDeviceOf(owner).getDeviceId() + "");
                intent.putExtra("device_alarm", new JsonParser().toJson(devices.get(0)));
            }

        } else if (vid == IdRes.tracking_button) {

            if (HomeFragment.selectedDeviceOf(owner) == null) return;

            intent = new Intent(owner.getActivity(), ngTrackingActivity.class);
            intent.putExtra("device_id", HomeFragment.selectedDeviceOf(owner).getDeviceId() + "");

        } else if (vid == IdRes.history_button) {

            if (HomeFragment.selectedDeviceOf(owner) == null) return;

            intent = new Intent(owner.getActivity(), ngHistoryActivity.class);
            intent.putExtra("device_id", HomeFragment.selectedDeviceOf(owner).getDeviceId() + "");

        } else if (vid == IdRes.coming_soon_button) {

            // Shows a toast message and opens no screen.
            MessageToaster.getInstance().show("该功能待开发中.");

        } else if (vid == IdRes.extra_button) {

        } else if (vid == IdRes.zoom_in_button) {

            // The map fragment is created in setupFragment; until then the zoom click is ignored.
            if (HomeFragment.trackingFragmentOf(owner) != null)
                HomeFragment.trackingFragmentOf(owner).zoomIn();

        } else if (vid == IdRes.previous_button) {

            // The stored selection is a device id, so it is turned back into a tab position before
            // stepping.
            int index = AppShare.getInstance().getTabIndexById(AppShare.getInstance().getSelectedIndex());
            // Steps down but never below 0. For example, 2 becomes 1, 1 becomes 0, and 0 stays 0.
            if (index > 0) index--;
            // Stores the tab's device id, not its list position. getTabIndexById maps that id back
            // to a position on the next press.
            AppShare.getInstance().setSelectedIndex(((ItemConfig) AppShare.getInstance().getTabs().get(index)).getDeviceId());
            // Persists the new device id as a string under SELECTED_DEVICE so the selection
            // outlives this screen.
            AppPreferences.getInstance().put(
                    PreferenceKeys.SELECTED_DEVICE,
                    AppShare.getInstance().getSelectedIndex() + "");
            // Redraws the title, status lines and map from the newly current tab.
            HomeFragment.callUpdateDeviceInfo(owner);

        } else if (vid == IdRes.next_button) {

            int index = AppShare.getInstance().getTabIndexById(AppShare.getInstance().getSelectedIndex());
            // Upper bound is size - 1. With 5 tabs, index stops at 4, the last tab.
            if (index < AppShare.getInstance().getTabs().size() - 1) index++;
            AppShare.getInstance().setSelectedIndex(((ItemConfig) AppShare.getInstance().getTabs().get(index)).getDeviceId());
            AppPreferences.getInstance().put(
                    PreferenceKeys.SELECTED_DEVICE,
                    AppShare.getInstance().getSelectedIndex() + "");
            HomeFragment.callUpdateDeviceInfo(owner);

        } else if (vid == IdRes.hide_panel_button) {

            // Only hides the panel; the map's refresh callback shows it again.
            HomeFragment.callHideTrackingPanel(owner);
        }

        if (intent != null) {
            owner.startActivity(intent);
        }
    }
}
