package app.control;

import android.view.View;

import app.map.RapidClickGuard;

/**
 * Locate toggle button click listener.
 */
class ToggleClickListener implements View.OnClickListener {
    final ControlFragment owner;

    ToggleClickListener(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick(owner.getActivity())) {
            return;
        }
        if (!ControlFragment.checkNetworkType(owner)) {
            return;
        }

        if (!ControlFragment.checkPlateNumber(owner)) {
            return;
        }

        if (!ControlFragment.checkDeviceSelected(owner)) {
            return;
        }
        // Both locate buttons are disabled once the checks pass. MessageHandler re-enables them
        // after message 1 or 2.
        ControlFragment.getLocateButton(owner).setEnabled(false);
        ControlFragment.getLocateMoreButton(owner).setEnabled(false);
        // ===== Locate toggle click event handling =====
        if (!ControlFragment.isReady(owner)) {
            ControlFragment.getHandler(owner).sendEmptyMessage(1);
        } else {
            ControlFragment.getHandler(owner).sendEmptyMessage(2);
        }
    }
}
