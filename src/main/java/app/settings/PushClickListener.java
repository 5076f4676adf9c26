/*
 * Opens NTSettingPushViewActivity when the bound view is clicked. The intent is built on the
 * owning SettingFragment's activity and started through that fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.SettingView.NTSettingPushViewActivity;

class PushClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    PushClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NTSettingPushViewActivity.class);
        fragment.startActivity(intent);
    }
}
