/*
 * Routes taps on the top frames and the two text links of the control fragment to other screens. A
 * branch may set intent, and the single start at the end launches it. Branches that leave it null
 * start nothing, such as the share frame or an unmatched id.
 */
package app.home.control;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.activity.home.ngControlLoginfoActivity;
import cn.com.lorvobex.ntotrackingv2.activity.home.ngInstructionsActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesChooseActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngAlarmDetailActivity;

import java.util.ArrayList;

import resourceIds.IdRes;

import json.JsonParser;

class ControlClickListener implements View.OnClickListener {

    final ControlFragment fragment;

    ControlClickListener(ControlFragment controlFragment) {
        fragment = controlFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        if (v.getId() == IdRes.devicesFrame) {
            intent = new Intent(fragment.getActivity(), ngDevicesChooseActivity.class);
        }

        // Flips the shared sound flag that the fragment reads to pick how commands are sent, then
        // redraws the share icon to match.
        if (v.getId() == IdRes.shareFrame) {
            AppShare.getInstance().setSoundEnabled(!AppShare.getInstance().isSoundEnabled());
            ControlFragment.triggerShareIconUpdate(fragment);
        }

        if (v.getId() == IdRes.alarmFrame) {

            // Both a current device and at least one stored alarm are required; otherwise the tap
            // does nothing.
            if (ControlFragment.getDeviceInfo(fragment) == null) {
                return;
            }

            ArrayList items = AppShare.getInstance().getItems();
            if (items.size() <= 0) {
                return;
            }

            intent = new Intent(fragment.getActivity(), ngAlarmDetailActivity.class);

            // The extra is sent as a string built from getDeviceId().
            intent.putExtra("device_id", "" + ControlFragment.getDeviceInfo(fragment).getDeviceId());
            // Only the first stored alarm is passed, serialized to JSON.
            intent.putExtra("device_alarm", new JsonParser().toJson(items.get(0)));
        }

        if (v.getId() == IdRes.logInfoText) {
            intent = new Intent(fragment.getActivity(), ngControlLoginfoActivity.class);
        }

        if (v.getId() == IdRes.instructionsText) {
            intent = new Intent(fragment.getActivity(), ngInstructionsActivity.class);
        }

        if (intent != null) {
            fragment.startActivity(intent);
            return;
        }
    }
}
