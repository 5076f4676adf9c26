/*
 * Sends raw requests through HttpPostClient.postRequest to a TrackingServer started fresh for each
 * test, and checks the replies by substring. It covers login with a right password, a wrong one
 * and an unknown name, a contact change read back through a device query, and a sent command found
 * in the command log. The steps depend on their order, because each read checks what an earlier
 * write left on the server.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.TrackingServer;

/** The app's HttpPostClient against the stand-in tracking server (stubs/server). */
public class HttpPostClientTest {

    @Before
    public void startServer() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
    }

    @After
    public void stopServer() {
        TrackingServer.stop();
        System.clearProperty("nt.server");
    }

    private static String post(String method, String var) {
        return HttpPostClient.postRequest(method, method, var);
    }

    @Test
    public void loginChangeAndCommandLog() {
        // The hash is 32 characters, the length of an MD5 hex digest, and the logins below reuse
        // it.
        String hash = post("nt_md5", "123456");
        assertEquals(32, hash.length());
        assertTrue(post("nt_login", "demotest$" + hash + "$bbbbbbb").contains("\"userid\":\"1001\""));
        assertTrue(post("nt_login", "demotest$" + post("nt_md5", "wrong") + "$bbbbbbb").contains("error password"));
        assertTrue(post("nt_login", "nobody$" + hash + "$bbbbbbb").contains("error login"));

        assertTrue(post("nt_device_updatesetcontact2", "2$13900000022$demotest$aps").contains("\"result\":\"1\""));
        assertTrue(post("nt_device_get", "$0^$G01$demotest").contains("\"set_contact2\":\"13900000022\""));

        assertTrue(post("nt_device_sendcommand", "860000000000001$phone$8888#$902$9801$012#$demotest")
                .contains("\"errMsg\":\"\",\"result\":1"));
        // matches needs the whole reply to fit the pattern, and . does not cross line breaks, so
        // the reply must be a single line.
        assertTrue(post("nt_sendcommand_get", "1$2000-01-01 00:00:00$2999-12-31 23:59:59$0^G01$G01$demotest")
                .matches(".*\"total\":2,.*\"command\":\"012#\".*"));
    }
}
