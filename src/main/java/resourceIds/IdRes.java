package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int btn_login = R.id.btn_login;
    public static final int btn_register = R.id.btn_register;
    public static final int btn_forgot_password = R.id.btn_forgot_password;
    public static final int btn_demo = R.id.btn_demo;
    public static final int edit_username = R.id.edit_username;
    public static final int edit_password = R.id.edit_password;
    public static final int btn_back = R.id.btn_back;
    public static final int tv_title = R.id.tv_title;
    public static final int radio_group_tabs = R.id.radio_group_tabs;
    public static final int rb_control = R.id.rb_control;
    public static final int rb_home = R.id.rb_home;
    public static final int rb_third = R.id.rb_third;
    public static final int fragment_container = R.id.fragment_container;
    public static final int tv_third_user = R.id.tv_third_user;
    public static final int btn_user_info = R.id.btn_user_info;
    public static final int btn_base_setting = R.id.btn_base_setting;
    public static final int btn_devices_manage = R.id.btn_devices_manage;
    public static final int btn_reports_center = R.id.btn_reports_center;
    public static final int btn_about = R.id.btn_about;
    public static final int btn_help = R.id.btn_help;
    public static final int btn_logout = R.id.btn_logout;
    public static final int backLayout = R.id.backLayout;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_reboot = R.id.btn_reboot;
    public static final int btn_reset = R.id.btn_reset;
    public static final int btn_unbind = R.id.btn_unbind;
    public static final int btn_upgrade = R.id.btn_upgrade;
    public static final int button = R.id.button;
    public static final int button2 = R.id.button2;
    public static final int edt_code = R.id.edt_code;
    public static final int edt_owner = R.id.edt_owner;
    public static final int edt_phone = R.id.edt_phone;
    public static final int edt_remark = R.id.edt_remark;
    public static final int edt_sn = R.id.edt_sn;
    public static final int edt_title = R.id.edt_title;
    public static final int empty_view = R.id.empty_view;
    public static final int et_plate = R.id.et_plate;
    public static final int et_search = R.id.et_search;
    public static final int flback = R.id.flback;
    public static final int flnext = R.id.flnext;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_right = R.id.iv_right;
    public static final int lv_user_info = R.id.lv_user_info;
    public static final int reportGrid = R.id.reportGrid;
    public static final int rightIcon = R.id.rightIcon;
    public static final int rvlist = R.id.rvlist;
    public static final int settingList = R.id.settingList;
    public static final int tvName = R.id.tvName;
    public static final int tv_details = R.id.tv_details;
    public static final int tv_name = R.id.tv_name;
    public static final int versionText = R.id.versionText;
    public static final int settingTitle = R.id.settingTitle;
    public static final int settingValue = R.id.settingValue;
    public static final int reportMenuItemIcon = R.id.reportMenuItemIcon;
    public static final int reportMenuItemText = R.id.reportMenuItemText;
    public static final int rightLayout = R.id.rightLayout;
    public static final int titleText = R.id.titleText;
    public static final int titleIcon = R.id.titleIcon;
    public static final int detailText1 = R.id.detailText1;
    public static final int detailText2 = R.id.detailText2;
    public static final int detailText3 = R.id.detailText3;
    public static final int detailText4 = R.id.detailText4;
    public static final int detailText5 = R.id.detailText5;
    public static final int hideListButton = R.id.hideListButton;
}
