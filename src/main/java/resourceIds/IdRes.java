package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int cancelButton = R.id.cancelButton;
    public static final int phoneInput = R.id.phoneInput;
    public static final int codeInput = R.id.codeInput;
    public static final int passwordInput = R.id.passwordInput;
    public static final int nextButton = R.id.nextButton;
    public static final int sendButton = R.id.sendButton;
}
