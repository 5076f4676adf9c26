package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layouts, by the names that the code uses.
 */
public final class LayoutRes {
    public static final int fragment_control = R.layout.fragment_control;
    public static final int item_control_more = R.layout.item_control_more;
}
