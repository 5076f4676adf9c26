/*
 * Turns taps on the about-company list into screen launches: position 2 opens the privacy license
 * activity, position 3 opens the software license activity, and every other row does nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AboutCompanyItemClickListener implements AdapterView.OnItemClickListener {
    final ngAboutCompanyActivity owner;

    AboutCompanyItemClickListener(ngAboutCompanyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 (the name and version rows built in ngAboutCompanyActivity) leave this
        // null, so nothing starts.
        Intent nextScreen = null;
        if (position == 2) {
            nextScreen = new Intent(owner, ngPrivateLicenseActivity.class);
        } else if (position == 3) {
            nextScreen = new Intent(owner, ngSoftwareLicenseActivity.class);
        }

        if (nextScreen != null) {
            owner.startActivity(nextScreen);
        }

    }
}
