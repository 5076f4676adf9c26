/*
 * Sends the toggle commands on a long press of the toggle button, after the device-type check.
 * statusFlag 0 posts message 1 and logs it; otherwise message 2 is posted. Returning false leaves
 * the press unconsumed, so a click can still follow.
 */
package app.home.control;

import android.view.View;

import resourceIds.ClickIds;
import resourceIds.IdRes;

import patternUtil.EventLogger;

class LongPressListener implements View.OnLongClickListener {

    final ControlFragment fragment;

    LongPressListener(ControlFragment controlFragment) {
        fragment = controlFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == IdRes.toggleButton) {
            if (!ControlFragment.checkSupportedDevice(fragment)) {
                return false;
            }
            if (ControlFragment.getStatusFlag(fragment) == 0) {
                EventLogger.log(fragment.getActivity(), ClickIds.toggleControl);
                fragment.handler.sendEmptyMessage(1);
            } else {
                fragment.handler.sendEmptyMessage(2);
            }
        }
        return false;
    }
}
