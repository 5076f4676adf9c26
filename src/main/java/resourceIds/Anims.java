/*
 * Maps the code's animation name to its generated R.anim id.
 */
package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Animations, by the names that the code uses.
 */
public final class Anims {
    public static final int panel_show = R.anim.panel_show;
}
