/*
 * Writes one DebugLog entry under a fixed tag for each of the seven activity lifecycle callbacks,
 * adding the activity's toString() after a short event label. AppShare creates one instance,
 * passes itself in, and registers it as the last step of its onCreate, so every activity created
 * after that point is logged.
 */
package cn.com.lorvobex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import m1.DebugLog;

class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    final AppShare appShare;

    ActivityLifecycleLogger(AppShare appShare){
        this.appShare = appShare;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // toString() is called directly, so a null activity throws here instead of logging the
        // text "null".
        DebugLog.log("AppShare-Application","onActivityCreated.." + activity.toString());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DebugLog.log("AppShare-Application","onActivityDestroyed..." + activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugLog.log("AppShare-Application","onActivityPaused..." + activity.toString());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugLog.log("AppShare-Application","onActivityResumed..." + activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        DebugLog.log("AppShare-Application","onActivitySaveInstanceState..." + activity.toString());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLog.log("AppShare-Application","onActivityStarted..." + activity.toString());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DebugLog.log("AppShare-Application","onActivityStopped..." + activity.toString());
    }
}
