/*
 * Drives the two-step draw-and-confirm flow for creating a gesture password, receiving each
 * completed pattern as a string through InputCallback.onInput. All state lives in
 * NTSettingGestureCreateActivity and is reached through its static accessors: a first-step flag,
 * the latest input and a saved copy of the first entry. After the first draw the entry is kept and
 * the tip updated; after the second the two are compared. A match is written to the editor under
 * the package name plus ".app_gesturepassword" before the screen closes.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import app.settings.InputCallback;
import util.ToastUtil;

class GestureInputListener implements InputCallback {

    final NTSettingGestureCreateActivity activity;

    GestureInputListener(NTSettingGestureCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String password) {
        // Every input overwrites firstPassword, so during the second step it holds the confirming
        // draw, not the first one.
        NTSettingGestureCreateActivity.setFirstPassword(this.activity, password);
        if (NTSettingGestureCreateActivity.getIsFirstStep(this.activity)) {
            NTSettingGestureCreateActivity.setIsFirstStep(this.activity, false);
            // confirmPassword keeps a copy of the first draw for the comparison at step two.
            NTSettingGestureCreateActivity.setConfirmPassword(this.activity, NTSettingGestureCreateActivity.getFirstPassword(this.activity));
            NTSettingGestureCreateActivity.invokeUpdateTip(this.activity);
        } else {
            // An empty first draw cannot be confirmed, so the flow restarts at step one.
            if (NTSettingGestureCreateActivity.getConfirmPassword(this.activity).length() <= 0) {
                NTSettingGestureCreateActivity.setIsFirstStep(this.activity, true);
                NTSettingGestureCreateActivity.invokeUpdateTip(this.activity);
            } else {
                // Example: drawing A and then A again saves and closes the screen; drawing A and
                // then B resets to step one and shows saveFailed.
                if (NTSettingGestureCreateActivity.getConfirmPassword(this.activity).equals(NTSettingGestureCreateActivity.getFirstPassword(this.activity))) {
                    ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.saveSuccess);
                    NTSettingGestureCreateActivity.setIsFirstStep(this.activity, true);
                    NTSettingGestureCreateActivity.invokeUpdateTip(this.activity);
                    // With a null editor, success is still reported and the screen closes, but
                    // nothing is stored.
                    if (NTSettingGestureCreateActivity.getEditor(this.activity) != null) {
                        NTSettingGestureCreateActivity.getEditor(this.activity).putString(
                                this.activity.getPackageName()
                                        + ".app_gesturepassword",
                                NTSettingGestureCreateActivity.getFirstPassword(this.activity)
                        );
                        NTSettingGestureCreateActivity.getEditor(this.activity).commit();
                    }
                    this.activity.finish();
                } else {
                    NTSettingGestureCreateActivity.setIsFirstStep(this.activity, true);
                    NTSettingGestureCreateActivity.invokeUpdateTip(this.activity);
                    ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.saveFailed);
                }
            }
        }
    }
}
