/*
 * Timer task that clears the drawn pattern on a LocusPassWordView and, from the timer's thread,
 * requests a redraw with postInvalidate.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import java.util.TimerTask;

class RedrawTask extends TimerTask {

    final LocusPassWordView view;

    RedrawTask(LocusPassWordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LocusPassWordView.resetPattern(this.view);
        this.view.postInvalidate();
    }

}
