/*
 * Lays tag views from an adapter out left to right, wrapping to a new row when the next view would
 * cross the right padding. setAdapter binds an adapter once, registers a CloudTagDataObserver on
 * it and calls populateViews, which rebuilds the children. Each child gets a CloudTagClickListener
 * holding this layout and its index. onMeasure and onLayout apply the same wrap rule to the
 * children, using the spacings read at construction.
 */
package com.weltetia.common.ranking.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CloudTagLayout extends ViewGroup {
	
	private BaseAdapter adapter;
	
	private int verticalSpacing;
	private int horizontalSpacing;
	
	private CloudTagDataObserver dataObserver;
	
	/**
	 * Package-private, so classes in this package can read it without a getter.
	 */
	CloudTagSelectListener selectListener;
	
    public CloudTagLayout(Context context) {
	    super(context);
	    readConfiguration(context, null);
    }

	public CloudTagLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		readConfiguration(context, attributeSet);
	}

	public CloudTagLayout(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		readConfiguration(context, attributeSet);
	}

	/**
	 * Every constructor calls this; the code-only constructor passes null attributes, so the
	 * configuration's defaults apply.
	 */
	private void readConfiguration(Context context, AttributeSet attr) {
		CloudTagConfiguration configuration = new CloudTagConfiguration(context,
		        attr);
		verticalSpacing = configuration.getVerticalSpacing();
		horizontalSpacing = configuration.getHorizontalSpacing();
	}

	/*
	 * populate views from adapter
	 */
	final void populateViews() {
		// The early return comes before removeAllViews, so an empty or missing adapter leaves the
		// existing children in place.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}

		removeAllViews();
		for (int index = 0; index < adapter.getCount(); index++) {
			// Views are built with no convertView and no parent, so nothing is reused between
			// rebuilds.
			View view = adapter.getView(index, null, null);
			view.setOnClickListener(new CloudTagClickListener(this, index));
			addView(view);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a desired size of 0, resolveSize returns the spec size only under EXACTLY; AT_MOST
		// and UNSPECIFIED give 0.
		final int width = resolveSize(0, widthMeasureSpec);
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		
		int actualChildHeight = 0;
		int actualHeight = paddingTop;
		int actualWidth = paddingLeft;
		
		// GONE children are measured and counted here, while onLayout skips them.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			LayoutParams lp = view.getLayoutParams();
			view.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight,
			        lp.width), getChildMeasureSpec(heightMeasureSpec,
			                paddingTop + paddingBottom, lp.height));
			final int measuredHeight = view.getMeasuredHeight();
			final int measuredWidth = view.getMeasuredWidth();
			
			actualChildHeight = Math.max(measuredHeight, actualChildHeight);
			// Wrap test: width 300, padding 10 each side, cursor at 200 and child 100 wide gives
			// 200+100+10 = 310 > 300, so the child starts a new row at the left padding.
			if (actualWidth + measuredWidth + paddingRight > width) {
				actualWidth = paddingLeft;
				actualHeight += measuredHeight + verticalSpacing;
				actualChildHeight = measuredHeight;
			}
			// horizontalSpacing follows every child, so the next wrap test already includes the
			// gap.
			actualWidth += measuredWidth + horizontalSpacing;
		}
		
		// Height is the top of the last row plus that row's tallest child and the bottom padding,
		// then fitted to the height spec.
		setMeasuredDimension(width, resolveSize(actualHeight + actualChildHeight + paddingBottom +0,
		        heightMeasureSpec));
	}
	
	
	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
	    // The arguments are left, top, right and bottom within the parent; children are placed
	    // relative to this view, so only the width matters.
	    final int width = arg3 - arg1;
	    final int paddingLeft = getPaddingLeft();
	    final int paddingTop = getPaddingTop();
	    final int paddingRight = getPaddingRight();
	    
	    int actualWidth = paddingLeft;
	    int actualHeight = paddingTop;
	    int actualChildHeight = 0;
	    
	    for (int i = 0; i < getChildCount(); i++) {
	    	View view = getChildAt(i);
	    	if (view.getVisibility() == GONE) {
	    		continue;
	    	}
	    	
	    	int measuredWidth = view.getMeasuredWidth();
	    	int measuredHeight = view.getMeasuredHeight();
	    	actualChildHeight = Math.max(measuredHeight, actualChildHeight);
	    	if (actualWidth + measuredWidth + paddingRight > width) {
	    		actualWidth = paddingLeft;
	    		// The tracked maximum already includes the wrapping child from the line above, so
	    		// the new row starts below the taller of that child and the row just finished.
	    		actualHeight += actualChildHeight + verticalSpacing;
	    		actualChildHeight = measuredHeight;
	    	}
	    	
	    	view.layout(
	    			actualWidth, 
	    			actualHeight,
	    			actualWidth + measuredWidth,
	    			actualHeight + measuredHeight);
	    	actualWidth += measuredWidth + horizontalSpacing;
	    }
	    
    }
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
		// XML children get plain ViewGroup.LayoutParams, read from their layout_width and
		// layout_height.
		return new LayoutParams(this.getContext(), attributeSet);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public final void setAdapter(BaseAdapter adapter) {
		// Only the first adapter is accepted; later calls do nothing, so the adapter cannot be
		// replaced.
		if (this.adapter == null) {
			this.adapter = adapter;
			if (dataObserver == null) {
				// The observer receives this layout and, once registered, gets the adapter's
				// data-set change notifications.
				dataObserver = new CloudTagDataObserver(this);
				this.adapter.registerDataSetObserver(dataObserver);
			}
			
			populateViews();
		}
	}
	
	public final void setSelectListener(CloudTagSelectListener selectListener) {
		this.selectListener = selectListener;
	}

}
