/*
 * Holds a mutable style resource id, initially the app theme style.
 */
package app.res;

import cn.com.lorvobex.ntotrackingv2.R;

public abstract class ThemeResources {

    // Style resource id
    public static int themeId = R.style.AppTheme;

}
