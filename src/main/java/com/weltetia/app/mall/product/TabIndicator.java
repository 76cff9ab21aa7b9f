/*
 * Draws a bar under a row of tabs and slides it from the previous tab to the current one using a
 * Scroller over 400 ms. setCurrentTab reads the target position and width from the tab's laid-out
 * bounds. onDraw paints the bar at scrollOffset plus centerOffset. While the Scroller is still
 * running, onDraw copies its x position into scrollOffset and invalidates again to draw the next
 * frame.
 */
package com.weltetia.app.mall.product;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.weltetia.app.mall.R;

/**
 * 滑动tab标签页时，用平移实现相对线性的指示图 <br/>
 * 支持tag单个最小宽度为indicatorWidth，多余的空间左右分都
 * 
 * @see #setCurrentTab(View, View) 
 */
public class TabIndicator extends View {

	private static final Interpolator interpolator = new ScrollInterpolator();

	/**
	 * 颜色
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 指示体的宽度
	 */
	private int indicatorWidth = 90;
	/**
	 * 指示体的高度
	 */
	private int indicatorHeight = 3;
	
	/**
	 * Gap that centres the bar inside the current tab: half of the tab width minus the bar width.
	 */
	private float centerOffset;

	private float scrollOffset;
	
	/**
	 * 为true时指示体宽度取当前tab宽度的70%
	 */
	private boolean widthFixed = false;
	public final void setWidthFixed(boolean widthFixed) {
		this.widthFixed = widthFixed;
	}
	
	private Scroller scroller;

	public TabIndicator(Context context) {
		this(context, null);
	}

	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode())
			return;
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tabIndicator);
		// When the attribute is absent the width is -1, which makes setCurrentTab derive the width
		// from the tab instead.
		indicatorWidth = a.getDimensionPixelSize(0, -1);
		indicatorHeight = a.getDimensionPixelSize(1, 3);
		paint.setColor(a.getColor(2, 0xff33b5e5));
		a.recycle();

		scroller = new Scroller(context, interpolator);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentTab == null)
			return;
		final int barWidth = indicatorWidth;
		final float left = scrollOffset + getPaddingLeft() + centerOffset;
		canvas.drawRect(left, getPaddingTop(), left + barWidth, getHeight() - getPaddingBottom(), paint);
		if (scroller.isFinished() || !scroller.computeScrollOffset()) {
			//需要调用，否则isFinished会一直false;
			scroller.abortAnimation();
		} else {
			scrollOffset = scroller.getCurrX();
			invalidate();
		}
	}

	View previousTab;
	View currentTab;

	/**
	 * 需要着重指出的是，此方法只能被一个{@link View}布局在高度和宽度已经被确定后结束后被调用，否则程序不可预料
	 * 
	 * @param previous
	 *            前一个节点,若以前没有指定过节点，调用时直接使用{@code current}
	 * @param current
	 *            要设置的新节点
	 */
	public final void setCurrentTab(View previous, View current) {
		if (current == null) {
			return;// we only accept nullable prev
		}
		if (widthFixed || indicatorWidth <= 0) {
			// For a 200 px tab the bar becomes 140 px, and centerOffset is (200 - 140) / 2 = 30,
			// which centres it.
			indicatorWidth = (int) (current.getWidth() * 0.7);
		}
		this.previousTab = previous;
		this.currentTab = current;
		// With no previous tab, or the same tab again, the bar jumps straight to the current left
		// edge without animating.
		if (previous == null || previous == current) {
			scrollOffset = current.getLeft();
		} else { // animate
			final int left = previous.getLeft();
			final int deltaX = current.getLeft() - left;
			scroller.startScroll(left, 0, deltaX, 0, 400);
		}
		centerOffset = (current.getRight() - current.getLeft() - indicatorWidth) / 2;
		invalidate();// force trigger onDraw, otherwise onDraw won't not be called sometimes.
	}

}
