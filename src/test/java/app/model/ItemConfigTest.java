/*
 * Checks that ItemConfig turns a null device type into the empty string, so callers that read the
 * type never get null.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ItemConfigTest {
    @Test
    public void deviceTypeIsNeverNull() {
        ItemConfig device = new ItemConfig();
        device.setDeviceType(null);
        assertEquals("", device.getDeviceType());
    }
}
