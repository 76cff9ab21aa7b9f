/*
 * A 1 dp square view that is black only for style "4" and transparent for any other value; the
 * style-entity and product callbacks do nothing.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

/**
 * 律动商品组件黑色浮标
 */

public class BlackPointView extends View implements FlexibleStyleView {
	public BlackPointView(Context context) {
		super(context);
		// The one-argument constructor sizes itself to 1 dp on each side and pins itself to the
		// bottom-right corner when the parent is a FrameLayout; the attribute-set constructor
		// leaves layout to XML.
		int widthAndHeight = DensityUtils.dpToPx(1);
		setLayoutParams(new FrameLayout.LayoutParams(widthAndHeight, widthAndHeight, Gravity.RIGHT | Gravity.BOTTOM));
	}

	public BlackPointView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView(FlexibleStyleEntity styleEntity) {

	}

	@Override
	public void initView(String style) {
		// Any other value, null included, gives a transparent background, so the view stops
		// showing but keeps its size.
		if ("4".equals(style)) {
			setBackgroundColor(Color.BLACK);
		} else {
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void update(@NonNull ProductEntity product) {

	}
}
