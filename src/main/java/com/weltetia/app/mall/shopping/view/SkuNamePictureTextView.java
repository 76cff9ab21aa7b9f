/*
 * A TextView subclass with no behaviour of its own; both constructors take an AttributeSet, as XML
 * inflation needs, and only pass their arguments to TextView.
 */
package com.weltetia.app.mall.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkuNamePictureTextView extends TextView {

	public SkuNamePictureTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkuNamePictureTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
