/*
 * Builds one AlertDialog per call and hands the work to listener objects. Each show method sets
 * the title and message, may add an EditText or a choice list, and passes the body or the server
 * fields to the button listeners, which act only when the user presses. The object keeps state
 * that those listeners read back: the key, the newest verifyCode, the selectedIndex of a choice
 * list and a messageHandler. One instance can open several dialogs, and each new code or choice
 * dialog overwrites that shared state.
 */
package app.dataoption;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;

import java.util.Random;

import resourceIds.StringRes;
import util.ToastUtil;

/**
 * The command dialogs. Each one asks the user to confirm a command, or to fill its placeholder
 * (xxx, mmm, uuu, bbb), and then sends it one of two ways: by SMS to the device's SIM number (the
 * key), or to the server as nt_device_sendcommand. The buttons are the listeners of this package.
 */
public class DataOptionDialog {
    /** The values a "bbb" command can take; the chosen position replaces bbb. */
    private static final String[] CHOICES = {"0", "1", "2", "3"};

    /**
     * Used for every builder, EditText and string lookup, and handed to the listeners through
     * getContext.
     */
    private Context context;
    /**
     * Read by listeners through getKey. The callers in this document pass the device's SIM number.
     */
    private String key;

    /**
     * Position picked in a single-choice dialog. It is reset to 0 each time such a dialog opens,
     * to match the item that is preselected.
     */
    int selectedIndex = 0;
    /**
     * The newest code from newVerifyCode, empty until the first code dialog. The verify listeners
     * compare the typed text with it.
     */
    String verifyCode = "";
    /**
     * Listeners send result messages here, for example message 1 for a wrong code.
     */
    Handler messageHandler;

    public DataOptionDialog(Context context, String key) {
        this.context = context;
        this.key = key;
        this.messageHandler = new DialogResultHandler(this);
    }

    /**
     * These static accessors let the listener classes read the private fields of a given dialog.
     */
    static Context getContext(DataOptionDialog dialog) {
        return dialog.context;
    }

    static String getKey(DataOptionDialog dialog) {
        return dialog.key;
    }

    /**
     * Shows the text as a toast on the context passed in, which may differ from the dialog's own.
     */
    static void showTips(DataOptionDialog dialog, Context context, String text) {
        ToastUtil.showToast(context, text);
    }

    /**
     * A null or blank message is left off, so callers pass "" for a dialog with only a title and
     * buttons. Example: "  " trims to length 0, and no message is set.
     */
    private AlertDialog.Builder builder(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        if (message != null && message.trim().length() > 0) {
            builder.setMessage(message);
        }
        return builder;
    }

    /**
     * Number fields get TYPE_CLASS_NUMBER, a digits-only keyboard. Text fields keep the default
     * type, which is needed to type a sign and a colon for a timezone.
     */
    private EditText input(String hint, boolean number) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        if (number) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        return editText;
    }

    private String text(int resId) {
        return context.getResources().getString(resId);
    }

    private String newVerifyCode() {
        // nextInt(9000) gives 0 to 8999, so the code is always four digits, from 1000 to 9999.
        // Example: a draw of 234 gives "1234". Each call replaces the stored code, so only the
        // newest dialog's code can match.
        verifyCode = String.valueOf(1000 + new Random().nextInt(9000));
        return verifyCode;
    }

    // ---- SMS: the body is the whole command, sent to the key

    public void showAlert(String title, String body) {
        // Same buttons as sendCommand, but with no message line.
        builder(title, null)
                .setPositiveButton(text(StringRes.dataoption_send), new SmsSendClickListener(this, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerC(this))
                .show();
    }

    /**
     * Only forwards to showAlert.
     */
    public void sendSms(String title, String body) {
        showAlert(title, body);
    }

    public void sendCommand(String title, String message, String body) {
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_send), new SmsSendClickListener(this, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerE(this))
                .show();
    }

    /** The user must type back the code shown before the command goes out. */
    public void showCodeDialog(String title, String message, String body) {
        EditText editText = input("", true);
        // The code is appended to the message for the user to copy. A null message shows as the
        // text null in front of it.
        builder(title, message + " " + newVerifyCode())
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new VerifyInputClickListener(this, editText, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerH(this))
                .show();
    }

    public void showConfirmDialog(String title, String body, String hint) {
        // The hint serves as the message here, and the neutral button gives DialClickListener the
        // same body as the send button.
        builder(title, hint)
                .setPositiveButton(text(StringRes.dataoption_send), new SmsSendClickListener(this, body))
                .setNeutralButton(text(StringRes.dataoption_call), new DialClickListener(this, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerHh(this))
                .show();
    }

    public void showNumberInput(String title, String message, String body, String hint) {
        EditText editText = input(hint, true);
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new ReplaceSmsClickListener(this, editText, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerK(this))
                .show();
    }

    /** Like showNumberInput for a "mmm" command; the neutral button sends it with 0. */
    public void showNumberInputWithNeutral(String title, String message, String body, String hint) {
        EditText editText = input(hint, true);
        // Every mmm is replaced. Example: "123456#mmm#" gives "123456#xxx#" to the number listener
        // and "123456#0#" to the zero button.
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new ReplaceSmsClickListener(this, editText, body.replace("mmm", "xxx")))
                .setNeutralButton(text(StringRes.dataoption_zero), new SmsSendClickListener(this, body.replace("mmm", "0")))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerKk(this))
                .show();
    }

    /** Sends the 220# command, or 221# from the neutral button. */
    public void showThreeChoiceDialog(String title, String message, String body, String hint) {
        // replace swaps every 220# in the body. A body without 220# makes both buttons send the
        // same text.
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_220), new SmsSendClickListener(this, body))
                .setNeutralButton(text(StringRes.dataoption_221), new SmsSendClickListener(this, body.replace("220#", "221#")))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerL(this))
                .show();
    }

    public void showNeutralConfirm(String title, String message, String body, String hint) {
        // Both buttons receive the same body, but the send and follow-up buttons use different
        // listener classes.
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_send), new ConfirmCodeClickListenerG(this, body))
                .setNeutralButton(text(StringRes.dataoption_follow_up), new ConfirmCodeClickListenerF(this, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerO(this))
                .show();
    }

    public void showSingleChoiceConfirm(String title, String message, String body, String hint) {
        // Reset before building, because a previous choice dialog on this object may have left
        // another position.
        selectedIndex = 0;
        builder(title, null)
                .setSingleChoiceItems(CHOICES, 0, new SelectionSetterJ(this))
                .setPositiveButton(text(StringRes.dataoption_send), new ChannelClickListenerI(this, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerP(this))
                .show();
    }

    public void showTextInput(String title, String message, String body, String hint) {
        // A plain text field, so a sign and a colon can be typed. TimezoneInputClickListener
        // checks the entry on send.
        EditText editText = input(hint, false);
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new TimezoneInputClickListener(this, editText, body))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerPp(this))
                .show();
    }

    // ---- GPRS: the code goes to the server with the device id, model, serial, pin and user

    public void showDataConfirmDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload) {
        // Server sending: the fields go to PostCommandClickListener unchanged, and nothing is sent
        // until the positive button is pressed.
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_send), new PostCommandClickListener(this, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerQ(this))
                .show();
    }

    /**
     * postCodeMessage and sendGprs both only forward to showDataConfirmDialog.
     */
    public void postCodeMessage(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload) {
        showDataConfirmDialog(title, message, deviceId, model, code, serial, pin, payload);
    }

    public void sendGprs(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload) {
        showDataConfirmDialog(title, message, deviceId, model, code, serial, pin, payload);
    }

    /** The user must type back the code shown before the command goes out. */
    public void showRandomCodeDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        EditText editText = input(hint, true);
        // Shares verifyCode with showCodeDialog. VerifyPostClickListener compares the typed text
        // with it.
        builder(title, message + " " + newVerifyCode())
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new VerifyPostClickListener(this, editText, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerQq(this))
                .show();
    }

    /** A "mmm" command: the typed number, or 0 from the neutral button. */
    public void showThreeButtonInputDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        EditText editText = input(hint, true);
        // A typed number goes through DataOptionInputClickListener, and the zero button goes
        // through DataOptionTemplateClickListener, both with the same fields.
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new DataOptionInputClickListener(this, editText, deviceId, model, code, serial, pin, payload))
                .setNeutralButton(text(StringRes.dataoption_zero), new DataOptionTemplateClickListener(this, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerR(this))
                .show();
    }

    /** Sends 220#, or 221# from the neutral button. */
    public void showNeutralDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        // Neither listener takes a code field, only the device id, model, serial, pin and payload.
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_220), new FixedCodeClickListenerJ(this, deviceId, model, serial, pin, payload))
                .setNeutralButton(text(StringRes.dataoption_221), new FixedCodeClickListenerI(this, deviceId, model, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerT(this))
                .show();
    }

    public void showNeutralSimpleDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        // The ServiceCode listeners take code as their second argument, ahead of deviceId, unlike
        // the other listeners here.
        builder(title, message)
                .setPositiveButton(text(StringRes.dataoption_send), new ServiceCodeClickListenerM(this, code, deviceId, model, serial, pin, payload))
                .setNeutralButton(text(StringRes.dataoption_follow_up), new ServiceCodeClickListener(this, code, deviceId, model, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerTt(this))
                .show();
    }

    public void showSingleChoiceDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        // Reset before building, as in showSingleChoiceConfirm, whose cancel listener class this
        // dialog shares.
        selectedIndex = 0;
        builder(title, null)
                .setSingleChoiceItems(CHOICES, 0, new SelectionSetterN(this))
                .setPositiveButton(text(StringRes.dataoption_send), new ChannelClickListenerO(this, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerP(this))
                .show();
    }

    public void showTextInputDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        // A plain text field, so the sign and colon of a timezone can be typed.
        EditText editText = input(hint, false);
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new TimezonePostClickListener(this, editText, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerPp(this))
                .show();
    }

    public void showNumberInputDialog(String title, String message, String deviceId, String model, String code, String serial, String pin, String payload, String hint) {
        // Digits-only field, whose entry goes to DataOptionInputClickListenerS on send.
        EditText editText = input(hint, true);
        builder(title, message)
                .setView(editText)
                .setPositiveButton(text(StringRes.dataoption_send), new DataOptionInputClickListenerS(this, editText, deviceId, model, code, serial, pin, payload))
                .setNegativeButton(text(StringRes.dataoption_cancel), new NoOpClickListenerK(this))
                .show();
    }
}
