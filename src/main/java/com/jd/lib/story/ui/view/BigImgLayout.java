/*
 * Places the first child of the frame relative to a square image whose side equals the screen
 * width. The type attribute chooses the spot: 0 puts the child below the image, any other value
 * puts it at the image's bottom-right. One dimension resource sets the margins: type 0 uses top
 * and left, other types use bottom and right.
 */
package com.jd.lib.story.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.story.R;

/**
 * 添加大图距离上下左右边界的距离
 */
public class BigImgLayout extends FrameLayout {
	private static final int belowBigImg = 0;
	/**
	 * 往上偏移量
	 */
	private int marginTop;
	/**
	 * 往下偏移量
	 */
	private int marginBottom;
	/**
	 * 往左偏移量
	 */
	private int marginLeft;
	/**
	 * 往右偏移量
	 */
	private int marginRight;
	/**
	 * 屏幕显示宽
	 */
	private int displayWidth;
	/**
	 * 0-商品在图片下面，1-商品在图片上面
	 */
	private int type;

	public BigImgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.lib_story_bigimagelayout);
		// 0是商品在大图下面
		type = t.getInteger(R.styleable.lib_story_bigimagelayout_type,
				belowBigImg);
		t.recycle();

		// The context must be an Activity; any other context type throws ClassCastException here.
		displayWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		int margin = context.getResources().getDimensionPixelSize(
				R.dimen.lib_story_product_image_margin_bottom);
		if (type == belowBigImg) {
			marginTop = margin;
			marginLeft = margin;
		} else {
			marginBottom = margin;
			marginRight = margin;
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Repositions only when the bounds change, and only the first child is placed. Example for
		// type 0: height 1000, width 720 and margin 20 give top (1000+720+20)/2 = 870.
		if (changed) {
			View view = getChildAt(0);
			// 大图下面的布局
			if (type == belowBigImg) {
				// t 为view距离上方的值，（图片跟底下内容的距离=（上下布局整体高度，max-图片高度，image图片高度）/2，图片距离两旁的距离是一样的）
				t = (getHeight() + displayWidth + marginTop) / 2;
				l = marginLeft;
				r = l + view.getMeasuredWidth();
				b = t + view.getMeasuredHeight();
				view.layout(l, t, r, b);

			} else {
				// 取图片底部的偏移量和x的位置；
				r = (getHeight() - displayWidth - marginBottom) / 2;
				b = r - marginBottom;
				t = b - view.getMeasuredHeight();
				// Right-aligned: the child's right edge sits marginRight inside the frame's width.
				l = getWidth() - (view.getMeasuredWidth() + marginRight);
				r = getWidth() - marginRight;
				view.layout(l, t, r, b);
			}
		}
	}
}
