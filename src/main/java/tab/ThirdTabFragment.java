/*
 * Builds the third tab from fragment_third_tab. initViews attaches one shared
 * ThirdTabClickListener to every button and fills in the user name from AppShare. The name is read
 * only there, so a later change to it shows only when the views are built again.
 */
package tab;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import resourceIds.BaseFragment;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

/**
 * The main screen's third tab, as the older UI's settings tab: the user's name, and one button for
 * each of the newer UI's user info, base settings, devices management, reports centre, about and
 * help screens, and logout.
 */
public class ThirdTabFragment extends BaseFragment {

    private TextView userNameText;

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, because this tab handles none.
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_third_tab;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ThirdTabClickListener listener = new ThirdTabClickListener(this);
        // Each id must exist in fragment_third_tab, or findViewById returns null and
        // setOnClickListener throws.
        int[] buttons = {IdRes.btn_user_info, IdRes.btn_base_setting, IdRes.btn_devices_manage,
                IdRes.btn_reports_center, IdRes.btn_about, IdRes.btn_help, IdRes.btn_logout};
        for (int id : buttons) {
            rootView.findViewById(id).setOnClickListener(listener);
        }
        userNameText = rootView.findViewById(IdRes.tv_third_user);
        userNameText.setText(AppShare.getInstance().getUserName());
    }
}
