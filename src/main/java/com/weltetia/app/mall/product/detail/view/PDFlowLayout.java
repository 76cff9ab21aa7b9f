/*
 * Lays children out left to right and starts a new row when the next child would pass the content
 * width. onMeasure measures each visible child, capped at the content width, and stores the
 * tallest child plus vertical spacing in rowHeight. onLayout repeats the same wrapping and steps
 * each row down by that rowHeight, so it must follow a measure pass. Spacing defaults to 15dp each
 * way; setSpacing takes effect on the next measure and layout.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PDFlowLayout extends ViewGroup {
	private int verticalSpacing = DPIUtil.dip2px(15);
	private int horizontalSpacing = DPIUtil.dip2px(15);

	/**
	 * Tallest visible child plus vertical spacing from the last measure; every row advances by
	 * this same height.
	 */
	private int rowHeight;

	public PDFlowLayout(Context context) {
		super(context);
	}

	public PDFlowLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public final void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec sets the wrap limit, so an unspecified width is asserted against.
		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
		int suggestedChildWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int suggestedChildHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int rowCount = getChildCount();
		int xPos = getPaddingLeft();
		int yPos = getPaddingTop();
		// Children get an AT_MOST height of the available height when this view's height is
		// AT_MOST, otherwise an unspecified height.
		int selfWidthMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec
				.makeMeasureSpec(suggestedChildHeight, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(
				MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		rowHeight = 0;
		for (int i = 0; i < rowCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.measure(
						MeasureSpec.makeMeasureSpec(suggestedChildWidth, MeasureSpec.AT_MOST),
						selfWidthMeasureSpec);
				int deltaWidth = child.getMeasuredWidth();
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalSpacing);
				// Wraps when the child would pass the right content edge. For example, with
				// content width 300, no padding and spacing 15, children of width 100 land at x 0
				// and 115; the third at 230 would reach 330, so it wraps to x 0.
				if (xPos + deltaWidth > suggestedChildWidth + getPaddingLeft()) {
					xPos = getPaddingLeft();
					yPos += rowHeight;
				}
				xPos += deltaWidth + horizontalSpacing;
			}
		}
		// Try for a height based on our final position.
		int desiredHeight;
		// Unspecified height, or AT_MOST with content that fits, takes the rows' height; otherwise
		// the full available height. yPos already includes top padding.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			desiredHeight = yPos + rowHeight;
		} else if ((MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
				&& (yPos + rowHeight < suggestedChildHeight)) {
			desiredHeight = yPos + rowHeight;
		} else {
			desiredHeight = suggestedChildHeight + getPaddingTop();
		}

		// Width always takes the spec size; the bottom padding is added to the chosen height.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = (right - left) - getPaddingLeft() - getPaddingRight();
		int xPos = getPaddingLeft();
		int yPos = getPaddingTop();

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				// Same wrap test as onMeasure, so rows break at the same children.
				if (xPos + childWidth > width + getPaddingLeft()) {
					xPos = getPaddingLeft();
					yPos += rowHeight;
				}

				child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);
				xPos += childWidth + horizontalSpacing;
			}
		}
	}
}
