/*
 * Names the roundProgressBar attribute set and the index of each of its attributes in the
 * generated R.styleable class.
 */
package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Styleable attribute sets and their indices, by the names that the code uses.
 */
public final class StyleableRes {
    /**
     * Pass this array to obtainStyledAttributes; the constants below are positions in the
     * TypedArray it returns, e.g. getColor(roundProgressBarFirstColor, fallback) reads firstColor.
     */
    public static final int[] roundProgressBar = R.styleable.roundProgressBar;
    public static final int roundProgressBarFirstColor = R.styleable.roundProgressBar_firstColor;
    public static final int roundProgressBarSecondColor = R.styleable.roundProgressBar_secondColor;
    public static final int roundProgressBarTextColor = R.styleable.roundProgressBar_textColor;
    public static final int roundProgressBarTextSize = R.styleable.roundProgressBar_textSize;
    public static final int roundProgressBarRoundWidth = R.styleable.roundProgressBar_roundWidth;
    public static final int roundProgressBarMax = R.styleable.roundProgressBar_max;
    public static final int roundProgressBarTextIsDisplayable = R.styleable.roundProgressBar_textIsDisplayable;
    public static final int roundProgressBarStyle = R.styleable.roundProgressBar_style;
}
