package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int closeButton = R.id.closeButton;
    public static final int websiteButton = R.id.websiteButton;
    public static final int versionText = R.id.versionText;
    public static final int feedbackText = R.id.feedbackText;
}
