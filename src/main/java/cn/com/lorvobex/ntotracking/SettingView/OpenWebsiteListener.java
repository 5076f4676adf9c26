/*
 * Opens a web page from the about screen in whatever app handles ACTION_VIEW for the URI built on
 * click.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebsiteListener implements View.OnClickListener {

    final NTSettingAboutViewActivity activity;

    OpenWebsiteListener(NTSettingAboutViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("http://" + NTSettingAboutViewActivity.getHiddenButton(this.activity).getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.activity.startActivity(intent);
    }
}
