/*
 * Turns a tap on one of twenty positions in the more-actions grid into a device command and opens
 * the matching DataOptionDialog. The position picks a command code, a title and sometimes an input
 * hint; a marker in the code (xxx, yyy, mmm, uuu, bbb) or certain exact codes (200*1#, 220#, 212#,
 * 208#) decide which dialog method is called. Offline mode passes one finished string, prefix plus
 * "#" plus code. Online mode passes the car's serial number, device type, user ID and the bare
 * code as separate arguments. Type and plate checks come first, and the model check depends on
 * mode and position.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import app.dataoption.DataOptionDialog;
import resourceIds.ClickIds;
import resourceIds.StringRes;
import patternUtil.EventLogger;
import util.ToastUtil;

/**
 * Listens for item-click events in the "more actions" grid and maps each item position to
 * the corresponding protocol command number and dialog title.
 */
class ControlMoreItemClickListener implements AdapterView.OnItemClickListener {

    private final NTControlMoreViewActivity activity;

    ControlMoreItemClickListener(NTControlMoreViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Each check returns silently when it fails, so nothing is logged or shown; these two
            // checks apply to every position in both modes.
            if (!NTControlMoreViewActivity.checkTypeAllowed(activity)) return;
            if (!NTControlMoreViewActivity.checkPlateSet(activity)) return;

            // Logging comes after the type and plate checks but before the mode and model checks,
            // so a tap later stopped by the model check is still logged.
            EventLogger.log(activity, ClickIds.command);

            // Both strings stay empty for any position the switch does not list, and such a tap
            // reaches the last else branch of its mode with an empty code.
            String dataID = "";
            // Only the language part of the default locale is read, such as "en", and only case 1
            // tests it.
            String code = Locale.getDefault().getLanguage();

            // promptHint stays empty except at positions 5, 7, 8, 9, 18 and 19; popupContent
            // becomes the dialog title.
            String promptHint = "";
            String popupContent = "";
            boolean isNC01 = NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType().equals("NC01");

            // Build command info based on position
            switch (position) {
                case 0:
                    dataID = "08#";
                    popupContent = activity.getResources().getString(StringRes.title08);
                    break;
                case 1:
                    Log.i(code, code);
                    // With an English default locale, position 1 only shows a toast and returns
                    // before any dialog is built, so 05# is never offered.
                    if (code.equals("en")) {
                        ToastUtil.show(activity, "Function not supported.");
                        return;
                    }
                    dataID = "05#";
                    popupContent = activity.getResources().getString(StringRes.title05);
                    break;
                case 2:
                    dataID = "07#";
                    popupContent = activity.getResources().getString(StringRes.title07);
                    break;
                case 3:
                    // Position 3 is the only one that reaches the code dialog offline and the
                    // random-code dialog online, because the dispatch tests for exactly "200*1#";
                    // position 4's "200*0#" falls through to the plain branch.
                    dataID = "200*1#";
                    popupContent = activity.getResources().getString(StringRes.title200On);
                    break;
                case 4:
                    dataID = "200*0#";
                    popupContent = activity.getResources().getString(StringRes.title200Off);
                    break;
                case 5:
                    // Lowercase letter runs like xxx are markers, not device values; the dispatch
                    // below finds them with contains to choose the dialog method for the command.
                    dataID = "201*xxx#";
                    popupContent = activity.getResources().getString(StringRes.title201);
                    promptHint = activity.getResources().getString(StringRes.hint201);
                    break;
                case 6:
                    popupContent = activity.getResources().getString(StringRes.title201Off);
                    dataID = "201*0#";
                    break;
                case 7:
                    // The yyy command differs from the other markers: its dialog gets the prefix
                    // followed by ",205#" instead of this code string.
                    dataID = "205*yyy#";
                    popupContent = activity.getResources().getString(StringRes.title205);
                    promptHint = activity.getResources().getString(StringRes.hint205);
                    break;
                case 8:
                    // Positions 8 and 9 share the mmm marker, so they open the same kind of dialog
                    // and differ only in code, title and hint.
                    dataID = "202*mmm#";
                    popupContent = activity.getResources().getString(StringRes.title202);
                    promptHint = activity.getResources().getString(StringRes.hint202);
                    break;
                case 9:
                    dataID = "203*mmm#";
                    popupContent = activity.getResources().getString(StringRes.title203);
                    promptHint = activity.getResources().getString(StringRes.hint203);
                    break;
                case 10:
                    dataID = "012#";
                    popupContent = activity.getResources().getString(StringRes.title012);
                    break;
                case 11:
                    popupContent = activity.getResources().getString(StringRes.title220);
                    dataID = "220#";
                    break;
                case 12:
                    popupContent = activity.getResources().getString(StringRes.title212);
                    dataID = "212#";
                    break;
                case 13:
                    dataID = "207#";
                    popupContent = activity.getResources().getString(StringRes.title207);
                    break;
                case 14:
                    dataID = "031#";
                    popupContent = activity.getResources().getString(StringRes.title031);
                    break;
                case 15:
                    popupContent = activity.getResources().getString(StringRes.title208);
                    dataID = "208#";
                    break;
                case 16:
                    dataID = "009#";
                    popupContent = activity.getResources().getString(StringRes.title009);
                    break;
                case 17:
                    dataID = "014#";
                    popupContent = activity.getResources().getString(StringRes.title014);
                    break;
                case 18:
                    // The sample "+08:00" is six characters long, which matches the six characters
                    // ControlHandler takes after the '*' when a 301 reply comes back.
                    dataID = "301*uuu#";
                    popupContent = activity.getResources().getString(StringRes.title301);
                    promptHint = activity.getResources().getString(StringRes.title301) + " Sample:+08:00";
                    break;
                case 19:
                    dataID = "045*bbb#";
                    promptHint = activity.getResources().getString(StringRes.hint045);
                    popupContent = activity.getResources().getString(StringRes.title045);
                    break;
            }

            // Built once per tap with the current car's SIM number and shared by every branch of
            // both modes.
            DataOptionDialog optionDialog = new DataOptionDialog(
                    activity, NTControlMoreViewActivity.getCurrentCar(activity).getSimNumber());

            // Offline, the model is checked for every position before any dialog opens.
            if (!NTControlMoreViewActivity.getAppShare(activity).isOnlineMode()) {
                if (!NTControlMoreViewActivity.checkModelAllowed(activity)) return;

                // No code in the switch matches more than one of these tests, so the order of the
                // branches does not change the result; a new code must keep that true, or it takes
                // the first branch it matches.
                if (dataID.contains("200*1#")) {
                    optionDialog.showCodeDialog(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID);
                } else if (dataID.contains("yyy")) {
                    // With command prefix P the dialog receives "P#,205#" and the hint; dataID
                    // itself is not passed, and the online branch makes the same call.
                    String prefix = NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#,205#";
                    optionDialog.showConfirmDialog(popupContent, prefix, promptHint);
                } else if (dataID.contains("mmm")) {
                    // With prefix P, position 8 passes "P#202*mmm#", marker included, as the
                    // command.
                    optionDialog.showNumberInputWithNeutral(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else if (dataID.contains("220#")) {
                    optionDialog.showThreeChoiceDialog(popupContent, "",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else if (dataID.contains("212#") || dataID.contains("208#")) {
                    optionDialog.showNeutralConfirm(popupContent, "",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else if (dataID.contains("bbb")) {
                    optionDialog.showSingleChoiceConfirm(popupContent, "",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else if (dataID.contains("uuu")) {
                    optionDialog.showTextInput(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else if (dataID.contains("xxx")) {
                    optionDialog.showNumberInput(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID,
                            promptHint);
                } else {
                    // This branch has no hint and covers positions 0, 1, 2, 4, 6, 10, 13, 14, 16
                    // and 17, plus unlisted positions with an empty code; for example position 16
                    // with prefix P gives "P#009#".
                    optionDialog.showAlert(popupContent,
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#" + dataID);
                }
            } else {
                // The commands at indices 3, 4 and 18 skip the model check
                if (position == 3 || position == 4 || position == 18) {
                    // bypass model check
                } else if (!NTControlMoreViewActivity.checkModelAllowed(activity)) {
                    // Everywhere else a failed model check ends the tap online too, so only
                    // 200*1#, 200*0# and 301*uuu# can go out online for a model that fails it.
                    return;
                }

                // Online calls pass the bare code, such as "200*1#", with the prefix plus "#" as a
                // separate argument, alongside the serial number, device type, the literal "phone"
                // and the user ID.
                if (dataID.contains("200*1#")) {
                    optionDialog.showRandomCodeDialog(
                            popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), "");
                } else if (dataID.contains("yyy")) {
                    String prefix = NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#,205#";
                    optionDialog.showConfirmDialog(popupContent, prefix, promptHint);
                } else if (dataID.contains("mmm")) {
                    optionDialog.showThreeButtonInputDialog(
                            popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else if (dataID.contains("220#")) {
                    // Online, the 220#, 212#/208# and bbb dialogs get a single space as their
                    // message where offline passes an empty string; the 200*1#, mmm, uuu and xxx
                    // dialogs get the commandMessage text in both modes.
                    optionDialog.showNeutralDialog(popupContent, " ",
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else if (dataID.contains("212#") || dataID.contains("208#")) {
                    optionDialog.showNeutralSimpleDialog(popupContent, " ",
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else if (dataID.contains("bbb")) {
                    optionDialog.showSingleChoiceDialog(popupContent, " ",
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else if (dataID.contains("uuu")) {
                    optionDialog.showTextInputDialog(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else if (dataID.contains("xxx")) {
                    optionDialog.showNumberInputDialog(popupContent,
                            activity.getResources().getString(StringRes.commandMessage),
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId(), promptHint);
                } else {
                    // Like the offline showAlert branch, this last branch is the only online call
                    // without a hint argument.
                    optionDialog.showDataConfirmDialog(popupContent, "",
                            NTControlMoreViewActivity.getCurrentCar(activity).getSerialNumber(),
                            NTControlMoreViewActivity.getCurrentCar(activity).getDeviceType(),
                            dataID, "phone",
                            NTControlMoreViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                            NTControlMoreViewActivity.getAppShare(activity).getUserId());
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
