package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layout resources, by the names that the code uses.
 */
public final class LayoutRes {
    public static final int activity_choose_device = R.layout.activity_choose_device;
    public static final int activity_device_create = R.layout.activity_device_create;
    public static final int item_device = R.layout.item_device;
}
