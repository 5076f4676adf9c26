/*
 * Checks under Robolectric that a message given to JPushInterface comes back as an app broadcast,
 * and that an alias result is logged by PushCallbackDispatcher. Both calls are made before the
 * main looper is drained once, so the assertions see all the work they queued.
 */
package cn.com.lorvobex.ntotracking.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

/** What the push service hands on reaches the app's PushMessageService and goes on from there. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void messageIsBroadcastAndAliasResultDispatched() {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverMessage(app, "door open");
        JPushInterface.setAlias(app, 7, "bad alias!");
        // Runs whatever the two calls queued on the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so earlier broadcasts do not affect the test.
        Intent message = sent.get(sent.size() - 1);
        assertEquals("com.jiguang.demo.message", message.getAction());
        assertEquals("door open", message.getStringExtra("msg"));
        // Only the first log line under this tag is read; it must carry the sequence 7 given to
        // setAlias.
        assertTrue(ShadowLog.getLogsForTag("PushCallbackDispatcher").get(0).msg.contains("sequence=7, errorCode=6003"));
    }
}
