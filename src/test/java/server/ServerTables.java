package server;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The rows that the server stand-in holds in a table, for tests that set or read what no call reaches. */
public final class ServerTables {
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> rows(String table) {
        try {
            Field tables = TrackingServer.class.getDeclaredField("tables");
            tables.setAccessible(true);
            return ((Map<String, List<Map<String, String>>>) tables.get(null)).get(table);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
