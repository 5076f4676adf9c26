/*
 * Plain public-field holders for the nt_login reply and its nested login record, with no behaviour
 * of their own. Every login record field is kept as a string, including the coordinates and the
 * zoom level.
 */
package response;

/**
 * Reply of nt_login: errMsg is empty on success, and Total above 0 brings the user's login info.
 */
public class NGLoginResponse {
    public String errMsg = "";
    public int Total;
    public LoginInfo GetLoginInfomation;

    public static class LoginInfo {
        public String userid;
        public String nickname;
        public String usertype;
        public String groupid;
        public String groupcode;
        public String groupname;
        public String centerx;
        public String centery;
        public String zoomlevel;
        public String crc;
    }
}
