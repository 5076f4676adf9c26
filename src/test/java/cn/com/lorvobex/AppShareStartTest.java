/*
 * Checks what the application has done by the time Robolectric hands it to a test:
 * AppShare.getInstance returns that same object, the thread behind its looper is running,
 * AppPreferences reports authorised, and JPushInterface does not report push as stopped.
 */
package cn.com.lorvobex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import k1.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShareStartTest {

    @Test
    public void applicationStartsWithPushAuthorisedAndInitialised() {
        Application app = RuntimeEnvironment.getApplication();

        assertSame(app, AppShare.getInstance());
        assertTrue(AppShare.getInstance().getLooper().getThread().isAlive());
        assertTrue(AppPreferences.getInstance().isAuthorized());
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
