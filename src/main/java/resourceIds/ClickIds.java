/*
 * Click-event ids handed to EventLogger.log; each value is spelled the same as its constant's
 * name, so the logged text names the click.
 */
package resourceIds;

/**
 * Ids of the click events that EventLogger counts.
 */
public final class ClickIds {
    /**
     * The id is the whole logged line, so changing a value changes what the log shows for that
     * click.
     */
    public static final String alarm = "alarm";
    public static final String codeOption = "codeOption";
    public static final String command = "command";
    public static final String control_command = "control_command";
    public static final String firstControl = "firstControl";
    public static final String item_click = "item_click";
    public static final String lock = "lock";
    public static final String optionOne = "optionOne";
    public static final String optionTwo = "optionTwo";
    public static final String secondControl = "secondControl";
    public static final String soundOff = "soundOff";
    public static final String soundOn = "soundOn";
    public static final String thirdControl = "thirdControl";
    public static final String toggleControl = "toggleControl";
    public static final String unlock = "unlock";
}
