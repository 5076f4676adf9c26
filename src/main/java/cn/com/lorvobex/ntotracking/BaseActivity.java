/*
 * An Activity base class that asks for any of five location, storage and phone-state permissions
 * that are still missing, every time the activity resumes, when the app targets SDK 23 or higher.
 * The permission calls are made through reflection, and any failure is swallowed. A request result
 * containing a denial clears shouldRequest, and the activity stops asking for the rest of its
 * life. onCreate runs ActivityInitializer before the framework's own creation steps.
 */
package cn.com.lorvobex.ntotracking;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import k1.ActivityInitializer;

public class BaseActivity extends Activity {

    /**
     * Starts true and is only ever cleared, so each activity instance asks at most until its first
     * denial; a new instance asks again.
     */
    private boolean shouldRequest;

    /**
     * Protected, so a subclass can replace the list before onResume reads it.
     */
    protected String[] permissions;


    {
        this.permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        this.shouldRequest = true;
    }

    // Runtime permission calls go through reflection
    private void requestMissingPermissions(String... permissions) {
        try {
            if (getApplicationInfo().targetSdkVersion >= 23) {
                List<String> permissionsList = findDeniedPermissions(permissions);
                if (permissionsList != null && permissionsList.size() > 0) {
                    // Request code 0 is the one onRequestPermissionsResult checks; any reflection
                    // failure is caught below and simply skips the request.
                    getClass().getMethod("requestPermissions", new Class[]{String[].class, Integer.TYPE}).invoke(this, new Object[]{permissionsList.toArray(new String[permissionsList.size()]), Integer.valueOf(0)});
                }
            }
        } catch (Throwable th) {
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denyPermissions = new ArrayList();
        if (getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String value : permissions) {
                    // A permission counts as denied when checkSelfPermission returns non-zero (0
                    // is granted) or the rationale flag is true; for example, coarse granted and
                    // fine refused gives [fine]. If an exception is thrown, the loop stops and the
                    // permissions collected so far are returned.
                    if (((Integer) getClass().getMethod("checkSelfPermission", new Class[]{String.class}).invoke(this, new Object[]{value})).intValue() != 0 || ((Boolean) getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class}).invoke(this, new Object[]{value})).booleanValue()) {
                        denyPermissions.add(value);
                    }
                }
            } catch (Throwable th) {
            }
        }
        return denyPermissions;
    }

    private boolean allGranted(int[] grantResults) {
        boolean all = true;
        for (int r : grantResults) {
            // Any non-zero result counts as a refusal; an empty results array counts as all
            // granted.
            if (r != 0) {
                all = false;
            }
        }
        return all;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of the framework's creation work.
        ActivityInitializer.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // A single refused permission stops all later requests; full grants leave the flag
                // set, and later resumes find nothing missing.
                if (!allGranted(grantResults)) {
                    this.shouldRequest = false;
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a permission revoked in the system settings is asked for
        // again until a denial clears the flag.
        if (getApplicationInfo().targetSdkVersion >= 23 && this.shouldRequest) {
            requestMissingPermissions(this.permissions);
        }
    }
}
