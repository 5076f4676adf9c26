/*
 * Timer task whose run, on the Timer's thread, only posts an empty message, so DatePickerHandler
 * changes the view on the handler's thread.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.view.custom;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTask extends TimerTask {

    final DatePickerView view;

    Handler handler;

    public ScrollTask(final DatePickerView paramView,final Handler paramHandler)
    {
        view=paramView;
        handler=paramHandler;
    }

    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
