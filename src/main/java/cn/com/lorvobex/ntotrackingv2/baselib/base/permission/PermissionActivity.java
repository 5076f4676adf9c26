/*
 * Base activity that turns a returned result with request code 401 into a call to
 * onPermissionCallback, which does nothing unless a subclass overrides it.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.base.permission;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PermissionActivity extends AppCompatActivity {

    protected void onPermissionCallback(int code) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here; resultCode and data are not looked at, so the
        // callback only learns that request 401 came back.
        if (requestCode == 401) {
            onPermissionCallback(requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
