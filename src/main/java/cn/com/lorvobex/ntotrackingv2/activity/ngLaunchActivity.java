/*
 * Shows no screen of its own: it reads one preference, starts the matching activity and finishes
 * at once, so Back from that screen never returns here.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.lorvobex.ntotracking.NTLanuchViewActivity;

import k1.AppPreferences;

/**
 * The launcher: opens the UI that the stored "<package>.app_version" chooses, "1" this UI's login
 * and anything else (nothing stored too) the older UI's launch screen. The older UI's About screen
 * stores "1", this UI's About screen "0"; a choice takes effect at the next start.
 */
public class ngLaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = AppPreferences.getInstance().getString(getPackageName() + ".app_version", "0");
        // The comparison is exact, so "1 " or any other text goes to NTLanuchViewActivity.
        startActivity(new Intent(this, version.equals("1") ? ngLoginActivity.class : NTLanuchViewActivity.class));
        finish();
    }
}
