/*
 * A Gson target with the same errMsg, total and rows shape as the other list replies.
 */
package response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of nt_sendcommand_get: the commands sent to a device in a time range, newest first.
 */
public class CommandLogResponse {
    public String errMsg = "";
    public int total;
    public List<ListItemData> rows = new ArrayList<>();
}
