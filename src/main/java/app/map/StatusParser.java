/*
 * Expands a hex string into binary digits by table lookup, one four-character code per valid hex
 * digit.
 */
package app.map;

/**
 * Turns a device's hex status word into a string of '0'/'1', four bits per hex digit, most
 * significant first: "A0" gives "10100000". Callers read single flags by position.
 */
public abstract class StatusParser {

    private static String[] nibbleCodes = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"};

    public static String toBitString(String hex) {
        StringBuilder bits = new StringBuilder();
        if (hex == null) {
            return "";
        }
        for (int i = 0; i < hex.length(); i++) {
            // Character.digit gives -1 for anything that is not a hex digit, so such characters
            // are skipped: "a-0" yields "10100000", the same as "A0".
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit >= 0) {
                bits.append(nibbleCodes[digit]);
            }
        }
        return bits.toString();
    }

    public static String parse(String hex) {
        return toBitString(hex);
    }
}
