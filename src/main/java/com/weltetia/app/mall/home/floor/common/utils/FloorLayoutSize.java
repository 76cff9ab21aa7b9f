/*
 * Holds a view's size, margins and padding in 750-wide design units and converts them to pixels on
 * every read, so the same instance gives new pixel values when the screen width changes. Margins
 * and padding are Rects whose fields are design values. bindView writes all of them onto a view,
 * while the static apply can set only width and height.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 楼层控件尺寸：按750设计稿标注的宽高、边距和内边距，取值时按屏幕换算成像素；
 * 负值（MATCH_PARENT、WRAP_CONTENT）原样返回，额外宽高（如状态栏高度）为像素，不再换算。
 */
public class FloorLayoutSize {
	private int width;
	/**
	 * Added after scaling, in pixels, and only when the matching design value is not negative.
	 */
	private int widthExtra;
	private int height;
	private int heightExtra;
	private Rect margin = new Rect();
	private boolean marginSet;
	private Rect padding = new Rect();

	public FloorLayoutSize(int width, int height) {
		this(width, 0, height, 0);
	}

	public FloorLayoutSize(int width, int widthExtra, int height, int heightExtra) {
		this.width = width;
		this.widthExtra = widthExtra;
		this.height = height;
		this.heightExtra = heightExtra;
	}

	private static int toPx(int designValue, int extra) {
		// Example on a 1080-wide screen: width 375 with extra 0 gives 540, while -1 (MATCH_PARENT)
		// stays -1 and its extra is dropped.
		return designValue < 0 ? designValue : FloorSizeUtil.scale(designValue) + extra;
	}

	public int getWidth() {
		return toPx(width, widthExtra);
	}

	public int getHeight() {
		return toPx(height, heightExtra);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setMargin(Rect margin) {
		// A null margin resets to zeros and marks the margin as unset. getMargin then returns
		// null, while the per-side getters return 0.
		this.margin = margin == null ? new Rect() : margin;
		this.marginSet = margin != null;
	}

	/**
	 * 设过的边距（设计稿值），未设过时为 null
	 */
	public Rect getMargin() {
		// The stored Rect itself is returned, so changing it changes this size's margins.
		return marginSet ? margin : null;
	}

	public void setPadding(Rect padding) {
		this.padding = padding == null ? new Rect() : padding;
	}

	public int getMarginLeft() {
		return FloorSizeUtil.scale(margin.left);
	}

	public int getMarginTop() {
		return FloorSizeUtil.scale(margin.top);
	}

	public int getMarginRight() {
		return FloorSizeUtil.scale(margin.right);
	}

	public int getMarginBottom() {
		return FloorSizeUtil.scale(margin.bottom);
	}

	public int getPaddingLeft() {
		return FloorSizeUtil.scale(padding.left);
	}

	public int getPaddingTop() {
		return FloorSizeUtil.scale(padding.top);
	}

	public int getPaddingRight() {
		return FloorSizeUtil.scale(padding.right);
	}

	public int getPaddingBottom() {
		return FloorSizeUtil.scale(padding.bottom);
	}

	/**
	 * 把当前屏幕下的宽高、边距和内边距设到控件上
	 */
	public void bindView(View view) {
		if (view == null) {
			return;
		}
		// Without layout params only the padding is applied, because width, height and margins
		// live in the params.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.width = getWidth();
			params.height = getHeight();
			// Margins are written only to params that can hold them; plain LayoutParams get only
			// width and height.
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
				marginParams.leftMargin = getMarginLeft();
				marginParams.rightMargin = getMarginRight();
				marginParams.topMargin = getMarginTop();
				marginParams.bottomMargin = getMarginBottom();
			}
			// Setting the params again makes the view request a new layout with the changed sizes.
			view.setLayoutParams(params);
		}
		view.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	public static void apply(View view, FloorLayoutSize size) {
		apply(view, size, true);
	}

	/**
	 * 按当前屏幕设控件宽高；setMargin 为 false 时边距和内边距保持原样
	 */
	public static void apply(View view, FloorLayoutSize size, boolean setMargin) {
		// Both view and size are dereferenced here with no null check, so callers must pass
		// non-null values.
		if (setMargin) {
			size.bindView(view);
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.width = size.getWidth();
			params.height = size.getHeight();
			view.setLayoutParams(params);
		}
	}
}
