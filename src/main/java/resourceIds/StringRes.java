package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int operationSuccess = R.string.operationSuccess;
    public static final int operationFailed = R.string.operationFailed;
}
