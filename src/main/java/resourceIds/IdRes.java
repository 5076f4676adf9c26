package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Id resources, by the names that the code uses.
 */
public final class IdRes {
    public static final int tabGroup = R.id.tabGroup;
    public static final int tabFirst = R.id.tabFirst;
    public static final int tabSecond = R.id.tabSecond;
    public static final int tabThird = R.id.tabThird;
    public static final int tabFourth = R.id.tabFourth;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int optionList = R.id.optionList;
    public static final int refreshButton = R.id.refreshButton;
    public static final int mainButton = R.id.mainButton;
    public static final int titleText = R.id.titleText;
    public static final int itemText = R.id.itemText;
    public static final int item_title = R.id.item_title;
    public static final int item_button = R.id.item_button;
    public static final int device_list = R.id.device_list;
    public static final int add_device_button = R.id.add_device_button;
    public static final int device_title = R.id.device_title;
    public static final int edit_device_button = R.id.edit_device_button;
    public static final int select_device_button = R.id.select_device_button;
    public static final int changePasswordButton = R.id.changePasswordButton;
    public static final int commandButton = R.id.commandButton;
    public static final int gestureButton = R.id.gestureButton;
    public static final int aboutButton = R.id.aboutButton;
    public static final int pushButton = R.id.pushButton;
    public static final int updateButton = R.id.updateButton;
    public static final int logoutButton = R.id.logoutButton;
    public static final int userNameText = R.id.userNameText;
    public static final int userIdText = R.id.userIdText;
    public static final int commandSequenceText = R.id.commandSequenceText;
    public static final int commandResultText = R.id.commandResultText;
    public static final int commandSubmitButton = R.id.commandSubmitButton;
}
