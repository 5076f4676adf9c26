/*
 * Answers a tap on any row of the help list with the same hard-coded toast. The position and id
 * are ignored, so no row opens another screen.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import k1.MessageToaster;

class AboutHelpItemClickListener implements AdapterView.OnItemClickListener {
    final ngAboutHelpActivity owner;

    AboutHelpItemClickListener(ngAboutHelpActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageToaster.getInstance().show("该版本后续待开发中，敬请留意.");
    }
}
