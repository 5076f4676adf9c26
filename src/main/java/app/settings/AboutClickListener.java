/*
 * Opens NTSettingAboutViewActivity when the bound view is clicked. The intent is built on the
 * owning SettingFragment's activity and started through that fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.SettingView.NTSettingAboutViewActivity;

class AboutClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    AboutClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null while the fragment is detached, so this click only works while the
        // fragment is attached.
        Intent intent = new Intent(fragment.getActivity(), NTSettingAboutViewActivity.class);
        fragment.startActivity(intent);
    }
}
