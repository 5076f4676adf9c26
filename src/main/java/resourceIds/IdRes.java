package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int action_button_1 = R.id.action_button_1;
    public static final int action_button_2 = R.id.action_button_2;
    public static final int action_button_3 = R.id.action_button_3;
    public static final int action_button_4 = R.id.action_button_4;
    public static final int add_button = R.id.add_button;
    public static final int back_button = R.id.back_button;
    public static final int contact1_edit = R.id.contact1_edit;
    public static final int contact2_edit = R.id.contact2_edit;
    public static final int contact3_edit = R.id.contact3_edit;
    public static final int device_list = R.id.device_list;
    public static final int device_title = R.id.device_title;
    public static final int edit_button = R.id.edit_button;
    public static final int extra_button = R.id.extra_button;
    public static final int password_edit = R.id.password_edit;
    public static final int plate_edit = R.id.plate_edit;
    public static final int save_button = R.id.save_button;
    public static final int select_button = R.id.select_button;
    public static final int sim_edit = R.id.sim_edit;
    public static final int sn_edit = R.id.sn_edit;
    public static final int title_text = R.id.title_text;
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
    public static final int add_device_button = R.id.add_device_button;
    public static final int edit_device_button = R.id.edit_button;
    public static final int select_device_button = R.id.select_button;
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
    public static final int cancelButton = R.id.cancelButton;
    public static final int phoneInput = R.id.phoneInput;
    public static final int codeInput = R.id.codeInput;
    public static final int passwordInput = R.id.passwordInput;
    public static final int nextButton = R.id.nextButton;
    public static final int sendButton = R.id.sendButton;
    public static final int closeButton = R.id.closeButton;
    public static final int websiteButton = R.id.websiteButton;
    public static final int versionText = R.id.versionText;
    public static final int feedbackText = R.id.feedbackText;
    public static final int acc_label = R.id.acc_label;
    public static final int acc_value = R.id.acc_value;
    public static final int alarm_button = R.id.alarm_button;
    public static final int alarm_layout = R.id.alarm_layout;
    public static final int alarm_more_button = R.id.alarm_more_button;
    public static final int detail_layout = R.id.detail_layout;
    public static final int door_icon = R.id.door_icon;
    public static final int door_label = R.id.door_label;
    public static final int door_value = R.id.door_value;
    public static final int engine_icon = R.id.engine_icon;
    public static final int item_image = R.id.item_image;
    public static final int item_text = R.id.item_text;
    public static final int locate_button = R.id.locate_button;
    public static final int locate_layout = R.id.locate_layout;
    public static final int locate_more_button = R.id.locate_more_button;
    public static final int lock_button = R.id.lock_button;
    public static final int lock_layout = R.id.lock_layout;
    public static final int lock_more_button = R.id.lock_more_button;
    public static final int main_layout = R.id.main_layout;
    public static final int more_layout = R.id.more_layout;
    public static final int rpm_label = R.id.rpm_label;
    public static final int rpm_top_text = R.id.rpm_top_text;
    public static final int rpm_value = R.id.rpm_value;
    public static final int tab_layout = R.id.tab_layout;
    public static final int trunk_button = R.id.trunk_button;
    public static final int trunk_layout = R.id.trunk_layout;
    public static final int trunk_more_button = R.id.trunk_more_button;
    public static final int unlock_button = R.id.unlock_button;
    public static final int unlock_layout = R.id.unlock_layout;
    public static final int unlock_more_button = R.id.unlock_more_button;
    public static final int vol_label = R.id.vol_label;
    public static final int vol_top_text = R.id.vol_top_text;
    public static final int vol_value = R.id.vol_value;
    public static final int vss_label = R.id.vss_label;
    public static final int vss_top_text = R.id.vss_top_text;
    public static final int vss_value = R.id.vss_value;
}
