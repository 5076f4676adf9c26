// Stand-in for an SDK's init under an obfuscated name (g4.b_2.a), which can't be identified or had
// here: it does nothing.
package g4;

import android.content.Context;

public class b_2 {
    public static void a(Context context, String appId, boolean debug) {
    }
}
