package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layouts, by the names that the code uses.
 */
public final class LayoutRes {
    public static final int aboutView = R.layout.about_view;
}
