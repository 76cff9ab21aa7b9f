/*
 * Reads the CloudTagLayout styled attributes into pixel spacings, a line limit and an enabled
 * flag, and releases the TypedArray afterwards; the two getters expose only the spacings.
 */
package com.weltetia.common.ranking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;

public class CloudTagConfiguration {

	private boolean enabled;
	private int verticalSpacing;
	private int horizontalSpacing;
	private int lineLimit;
	
	public CloudTagConfiguration(Context context, AttributeSet attrs) {
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CloudTagLayout);
		try {
			// Attributes are read by index, so the styleable's order decides meaning; absent
			// values default to 5 px vertical and 10 px horizontal.
			verticalSpacing = attrArray.getDimensionPixelSize(0, 5);
			horizontalSpacing = attrArray.getDimensionPixelSize(1, 10);
			lineLimit = attrArray.getInteger(3, 3);
			enabled = attrArray.getBoolean(2, false);
        } finally {
        	// Runs in finally so the array is recycled even when a read throws.
        	attrArray.recycle();
        }
	}

	public final int getVerticalSpacing() {
		return verticalSpacing;
	}

	public final int getHorizontalSpacing() {
		return horizontalSpacing;
	}
	
}
