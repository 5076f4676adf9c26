/*
 * Handles taps on the control fragment's command buttons, the more button and the toggle button.
 * Every button except more first passes three gates in order (rapid click, role, then SIM number),
 * and each gate returns early after the fragment shows its own message. The third button adds a
 * device-type gate. A passing command button is then logged and its command sent through the
 * fragment's static bridges.
 */
package app.home.control;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotrackingv2.activity.home.ngControlMoreActivity;

import resourceIds.ClickIds;
import resourceIds.IdRes;
import resourceIds.StringRes;

import app.map.RapidClickGuard;

import k1.MessageToaster;

import patternUtil.EventLogger;

class ActionClickListener implements View.OnClickListener {

    final ControlFragment fragment;

    ActionClickListener(ControlFragment controlFragment) {
        fragment = controlFragment;
    }

    @Override
    public void onClick(View v) {
        // The more button skips every gate, so it opens the extra-commands screen even without a
        // permitted role or a SIM number.
        if (v.getId() != IdRes.moreButton) {
            if (RapidClickGuard.isRapidClick(fragment.getActivity())) {
                return;
            }
            if (!ControlFragment.checkAdminRole(fragment)) {
                return;
            }
            if (!ControlFragment.checkPhoneNumber(fragment)) {
                return;
            }
        }

        if (v.getId() == IdRes.firstControlButton) {
            EventLogger.log(fragment.getActivity(), ClickIds.firstControl);
            ControlFragment.triggerCommand01(fragment);
        }

        if (v.getId() == IdRes.secondControlButton) {
            EventLogger.log(fragment.getActivity(), ClickIds.secondControl);
            ControlFragment.triggerCommand02(fragment);
        }

        if (v.getId() == IdRes.thirdControlButton) {
            if (!ControlFragment.checkSupportedDevice(fragment)) {
                return;
            }
            EventLogger.log(fragment.getActivity(), ClickIds.thirdControl);
            ControlFragment.triggerCommand013(fragment);
        }

        if (v.getId() == IdRes.moreButton) {
            Intent intent = new Intent(fragment.getActivity(), ngControlMoreActivity.class);
            fragment.startActivity(intent);
        }

        // A short tap on the toggle passes the gates but only shows a hint; the toggle commands
        // are sent from LongPressListener.
        if (v.getId() == IdRes.toggleButton) {
            MessageToaster.getInstance().show(fragment.context.getString(StringRes.toggleHint));
        }
    }
}
