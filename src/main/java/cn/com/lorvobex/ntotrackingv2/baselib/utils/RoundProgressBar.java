/*
 * Custom view that draws a circular progress indicator: a full ring in the first color, then an
 * arc or a pie wedge in the second color covering progress out of max, starting from the top. Its
 * colors, sizes, max and style come from the roundProgressBar styleable attributes when the view
 * is inflated. In hollow style the integer percentage can be drawn in the middle.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import resourceIds.StyleableRes;

public class RoundProgressBar extends View
{
	private Paint paint = new Paint();
	/**
	 * 第一圈的颜色
	 */
	private int firstColor;
	/**
	 * 第二圈的颜色
	 */
	private int secondColor;
	/**
	 * 圈的宽度
	 */
	private float roundWidth;
	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;
	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;
	/**
	 * 最大进度
	 */
	private int max;
	/**
	 * 当前进度
	 */
	private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;
    /**
     * 实心或者空心 0：空心  1：实心
     */
    private int style;
    
    public RoundProgressBar(Context context, AttributeSet attrs){
    	this(context, attrs, 0);
    }
	
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Each attribute read below falls back to its literal default when absent, such as max 100
		// and style 0; recycle is needed once reading is done.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableRes.roundProgressBar);
		
		/**获取自定义属性值*/
		firstColor = mTypedArray.getColor(StyleableRes.roundProgressBarFirstColor, 0xFFFF0000);
		secondColor = mTypedArray.getColor(StyleableRes.roundProgressBarSecondColor, 0xFF00FF00);
		textColor = mTypedArray.getColor(StyleableRes.roundProgressBarTextColor, 0xFF00FF00);
		textSize = mTypedArray.getDimension(StyleableRes.roundProgressBarTextSize, 1);
		roundWidth = mTypedArray.getDimension(StyleableRes.roundProgressBarRoundWidth, 5);
		max = mTypedArray.getInteger(StyleableRes.roundProgressBarMax, 100);
		textIsDisplayable = mTypedArray.getBoolean(StyleableRes.roundProgressBarTextIsDisplayable, true);
		style = mTypedArray.getInt(StyleableRes.roundProgressBarStyle, 0);
		
		
		mTypedArray.recycle();
	}
    
    @Override
	protected void onDraw(Canvas canvas)
	{		
		super.onDraw(canvas);
		
		/**每次调用之后把圆心画在中间*/
		int centre = getWidth()/2; 	//获取圆心x坐标  获取半径
		// Both centre coordinates use half the width, so the ring is sized by width alone; pulling
		// the radius in by half the stroke keeps the ring inside: width 200 and roundWidth 10 give
		// centre 100 and radius 95, so the stroke spans 90 to 100 from the centre.
		int radius = (int) (centre - roundWidth / 2); 		//减掉圆圈的半径  
		
		paint.setColor(firstColor);		//设置圆圈的颜色
		paint.setStyle(Paint.Style.STROKE);		//空心
		paint.setStrokeWidth(roundWidth); 		//设置圆环的宽度
		paint.setAntiAlias(true);  		//消除锯齿 
		canvas.drawCircle(centre, centre, radius, paint);  	//画出圆环
		Log.e("log",""+centre);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); 		//设置字体 
		// Float division, then truncation: progress 33 of max 200 is 16.5, shown as 16%.
		int percent = (int)(((float)progress / (float)max) * 100);  	//中间的进度百分比
		float textWidth = paint.measureText(percent + "%"); 	//计算字体宽度
		
		// Text appears only in hollow style with a non-zero percent; adding textSize / 2 to centre
		// roughly centres it vertically.
		if(textIsDisplayable && percent != 0 && style == 0){
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); 	//画出进度百分比
		}
		paint.setStrokeWidth(roundWidth);
		paint.setColor(secondColor);		//设置外弧的颜色
		
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		
		switch(style){
		case 0:			//空心
			paint.setStyle(Paint.Style.STROKE);		//STROKE空心   
			// Angle 270 is the top of the circle; the sweep uses integer division, so 33 of 200
			// sweeps 11880 / 200 = 59 degrees.
			canvas.drawArc(oval, 270, 360 * progress / max, false, paint); //根据进度画圆弧   加270是为了从顶部开始
			break;
		case 1:			//实心
			// Solid style draws a wedge through the centre and draws nothing at zero progress.
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if(progress !=0)
				canvas.drawArc(oval, 270, 360 * progress / max, true, paint);  //根据进度画圆弧   加270是为了从顶部开始
			break;
		}
	}
}
