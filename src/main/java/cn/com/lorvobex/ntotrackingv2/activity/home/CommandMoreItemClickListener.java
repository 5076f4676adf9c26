/*
 * Opens the send dialog for a tapped row of the More screen's command list. The tapped position
 * picks a fixed command code, a title and an optional hint. A placeholder in the code (xxx, yyy,
 * mmm, uuu, bbb), or the code itself, then picks which DataOptionDialog method shows. The app-wide
 * isSoundEnabled flag, flipped by MoreClickListener, chooses between the SMS-form dialogs, which
 * get "<password>#<code>" as one string, and the server-form ones, which also get the device's
 * serial number, type and the user id, with the password prefix passed separately.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lorvobex.AppShare;

import java.util.Locale;

import resourceIds.ClickIds;
import resourceIds.StringRes;

import app.dataoption.DataOptionDialog;

import patternUtil.EventLogger;
import util.ToastUtil;

class CommandMoreItemClickListener implements AdapterView.OnItemClickListener {

    CommandMoreItemClickListener(ngControlMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Without a current device there is nothing to address; the session is checked for null
        // only here, and the lookups below rely on it.
        if (ngControlMoreActivity.getSession(activity) == null) {
            return;
        }
        try {
            // A missing role or plate number ends the click here, before anything is logged or
            // shown.
            if (!ngControlMoreActivity.hasUserRole(activity)) {
                return;
            }
            if (!ngControlMoreActivity.hasPlateNumber(activity)) {
                return;
            }
            // The click is logged once per tap, before the position is checked, so a tap that
            // later shows no dialog is still logged.
            EventLogger.log(activity, ClickIds.item_click);
            // The language decides only position 1 below, which is refused when it is "en".
            String language = Locale.getDefault().getLanguage();
            ngControlMoreActivity.getSession(activity).getDeviceType().equals("NC01");
            String serialCode = "";
            String title = "";
            String data = "";
            // Positions 0 to 19 match the More screen's rows in order. A placeholder left in the
            // code tells the dialog which part the user fills in, for example 201*xxx# for
            // position 5. A row added to the screen needs a case here, or it falls to the default.
            switch (i) {
                case 0:
                    serialCode = "08#";
                    title = activity.getResources().getString(StringRes.command_08);
                    data = "";
                    break;
                case 1:
                    // The language code is both the log tag and the message.
                    Log.i(language, language);
                    if (language.equals("en")) {
                        ToastUtil.show(activity, "Function not supported.");
                        // No dialog opens; the toast is the only feedback.
                        return;
                    }
                    serialCode = "05#";
                    title = activity.getResources().getString(StringRes.command_05);
                    data = "";
                    break;
                case 2:
                    serialCode = "07#";
                    title = activity.getResources().getString(StringRes.command_07);
                    data = "";
                    break;
                case 3:
                    serialCode = "200*1#";
                    title = activity.getResources().getString(StringRes.command_200_on);
                    data = "";
                    break;
                case 4:
                    serialCode = "200*0#";
                    title = activity.getResources().getString(StringRes.command_200_off);
                    data = "";
                    break;
                case 5:
                    // The xxx placeholder sends this row to the number-input dialogs further down,
                    // with the hint below as its input hint.
                    serialCode = "201*xxx#";
                    title = activity.getResources().getString(StringRes.command_201_set);
                    data = activity.getResources().getString(StringRes.command_201_hint);
                    break;
                case 6:
                    serialCode = "201*0#";
                    title = activity.getResources().getString(StringRes.command_201_off);
                    data = "";
                    break;
                case 7:
                    // The yyy placeholder is never sent as is: both modes send the fixed text
                    // "<password>#,205#" through showConfirmDialog instead.
                    serialCode = "205*yyy#";
                    title = activity.getResources().getString(StringRes.command_205);
                    data = activity.getResources().getString(StringRes.command_205_hint);
                    break;
                case 8:
                    // Positions 8 and 9 share the mmm placeholder and so share the same input
                    // dialog, differing only in code, title and hint.
                    serialCode = "202*mmm#";
                    title = activity.getResources().getString(StringRes.command_202);
                    data = activity.getResources().getString(StringRes.command_202_hint);
                    break;
                case 9:
                    serialCode = "203*mmm#";
                    title = activity.getResources().getString(StringRes.command_203);
                    data = activity.getResources().getString(StringRes.command_203_hint);
                    break;
                case 10:
                    serialCode = "012#";
                    title = activity.getResources().getString(StringRes.command_012);
                    data = "";
                    break;
                case 11:
                    title = activity.getResources().getString(StringRes.command_220);
                    serialCode = "220#";
                    data = "";
                    break;
                case 12:
                    title = activity.getResources().getString(StringRes.command_212);
                    serialCode = "212#";
                    data = "";
                    break;
                case 13:
                    serialCode = "207#";
                    title = activity.getResources().getString(StringRes.command_207);
                    data = "";
                    break;
                case 14:
                    serialCode = "031#";
                    title = activity.getResources().getString(StringRes.command_031);
                    data = "";
                    break;
                case 15:
                    title = activity.getResources().getString(StringRes.command_208);
                    serialCode = "208#";
                    data = "";
                    break;
                case 16:
                    serialCode = "009#";
                    title = activity.getResources().getString(StringRes.command_009);
                    data = "";
                    break;
                case 17:
                    serialCode = "014#";
                    title = activity.getResources().getString(StringRes.command_014);
                    data = "";
                    break;
                case 18:
                    serialCode = "301*uuu#";
                    title = activity.getResources().getString(StringRes.command_301);
                    // The hint is the title text followed by a sample value, since this row has no
                    // hint string of its own.
                    data = activity.getResources().getString(StringRes.command_301) + " Sample:+08:00";
                    break;
                case 19:
                    serialCode = "045*bbb#";
                    data = activity.getResources().getString(StringRes.command_045_hint);
                    title = activity.getResources().getString(StringRes.command_045);
                    break;
                default:
                    // A position past 19 leaves the code empty. In SMS form it falls through to
                    // showAlert with just "<password>#". In server form it reaches
                    // showDataConfirmDialog with an empty code, if the vehicle type check passes.
                    data = "";
                    title = "";
                    serialCode = "";
                    break;
            }
            // The dialog helper is bound to the device's SIM number, which the SMS-form methods
            // use as the destination.
            DataOptionDialog helper = new DataOptionDialog(activity, ngControlMoreActivity.getSession(activity).getSimNumber());
            // With the flag off, every row first needs a valid vehicle type. The checks run in
            // this order, and a code matching an earlier test never reaches a later one. For
            // example, with password p, position 2 reaches showAlert with "p#07#".
            if (!AppShare.getInstance().isSoundEnabled()) {
                if (!ngControlMoreActivity.isVehicleTypeValid(activity)) {
                    return;
                }
                // The full "200*1#" code, position 3, is tested before any placeholder, so it gets
                // its own code dialog rather than the plain alert used for "200*0#".
                if (serialCode.contains("200*1#")) {
                    String msg_main = activity.getResources().getString(StringRes.command_message);
                    helper.showCodeDialog(title, msg_main, (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode);
                } else if (serialCode.contains("yyy")) {
                    helper.showConfirmDialog(title, ngControlMoreActivity.getSession(activity).getPassword() + "#,205#", data);
                } else if (serialCode.contains("mmm")) {
                    String msg_main = activity.getResources().getString(StringRes.command_message);
                    helper.showNumberInputWithNeutral(title, msg_main, (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else if (serialCode.contains("220#")) {
                    helper.showThreeChoiceDialog(title, "", (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else if (serialCode.contains("212#") || serialCode.contains("208#")) {
                    helper.showNeutralConfirm(title, "", (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else if (serialCode.contains("bbb")) {
                    helper.showSingleChoiceConfirm(title, "", (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else if (serialCode.contains("uuu")) {
                    String msg_main = activity.getResources().getString(StringRes.command_message);
                    helper.showTextInput(title, msg_main, (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else if (serialCode.contains("xxx")) {
                    String msg_main = activity.getResources().getString(StringRes.command_message);
                    helper.showNumberInput(title, msg_main, (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode, data);
                } else {
                    helper.showAlert(title, (ngControlMoreActivity.getSession(activity).getPassword()) + "#" + serialCode);
                }
            } else {
                // In server form, positions 3, 4 and 18 skip the vehicle type check. Any other
                // position with an invalid type shows nothing. For position 2,
                // showDataConfirmDialog gets code "07#", kind "phone", prefix "p#" and the user
                // id.
                if (i == 3 || i == 4 || i == 18 || ngControlMoreActivity.isVehicleTypeValid(activity)) {
                    if (serialCode.contains("200*1#")) {
                        String input_hint = activity.getResources().getString(StringRes.command_message);
                        helper.showRandomCodeDialog(title, input_hint, ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), "");
                    } else if (serialCode.contains("yyy")) {
                        helper.showConfirmDialog(title, (ngControlMoreActivity.getSession(activity).getPassword()) + "#,205#", data);
                    } else if (serialCode.contains("mmm")) {
                        String input_hint = activity.getResources().getString(StringRes.command_message);
                        helper.showThreeButtonInputDialog(title, input_hint, ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else if (serialCode.contains("220#")) {
                        // A single space is passed as the message here and in the next two
                        // branches, where the SMS form passes an empty string.
                        helper.showNeutralDialog(title, " ", ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else if (serialCode.contains("212#") || serialCode.contains("208#")) {
                        helper.showNeutralSimpleDialog(title, " ", ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else if (serialCode.contains("bbb")) {
                        helper.showSingleChoiceDialog(title, " ", ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else if (serialCode.contains("uuu")) {
                        String input_hint = activity.getResources().getString(StringRes.command_message);
                        helper.showTextInputDialog(title, input_hint, ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else if (serialCode.contains("xxx")) {
                        String input_hint = activity.getResources().getString(StringRes.command_message);
                        helper.showNumberInputDialog(title, input_hint, ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId(), data);
                    } else {
                        helper.showDataConfirmDialog(title, "", ngControlMoreActivity.getSession(activity).getSerialNumber(), ngControlMoreActivity.getSession(activity).getDeviceType(), serialCode, "phone", (ngControlMoreActivity.getSession(activity).getPassword()) + "#", AppShare.getInstance().getUserId());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in building or showing the dialog, for instance a resource lookup, is
            // only printed, and the tap ends without a dialog.
            e.printStackTrace();
        }
    }

    private final ngControlMoreActivity activity;
}
