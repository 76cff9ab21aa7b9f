/*
 * Builds a white product tile of fixed height: a SimpleDraweeView that fills the frame with an
 * even inner padding, and a name label with a rounded background pinned to the bottom center. The
 * public image and text fields are left empty for callers to fill with a picture and a name.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SimilarProductView extends FrameLayout {

	public SimpleDraweeView image;
	public TextView text;
	
	public SimilarProductView(Context context) {
		this(context,null);
	}

	public SimilarProductView(Context context, AttributeSet attributeSet){
		this(context,attributeSet,0);
	}
	
	public SimilarProductView(Context context, AttributeSet attributeSet,int i) {
		super(context, attributeSet, i);
		// Every constructor ends here, so the children exist as soon as the view is created.
		initView();
	}

	private void initView() {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(350)));
		setBackgroundColor(Color.WHITE);
		
		//product image
		image = new SimpleDraweeView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The padding keeps the FIT_XY image inset by the same distance from each edge of the
		// tile.
		image.setPadding(DPIUtil.getWidthByDesignValue720(22), DPIUtil.getWidthByDesignValue720(22), DPIUtil.getWidthByDesignValue720(22), DPIUtil.getWidthByDesignValue720(22));
		
		FrameLayout.LayoutParams imageparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		imageparams.gravity = Gravity.CENTER;
		
		//product name
		text = new TextView(getContext());
		text.setBackgroundResource(R.drawable.worthbuy_round_corner_background);
		text.setGravity(Gravity.CENTER);
		
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10.5f);
		text.setTextColor(Color.parseColor("#585858"));
		text.setPadding(DPIUtil.getWidthByDesignValue720(25), DPIUtil.getWidthByDesignValue720(8), DPIUtil.getWidthByDesignValue720(25), DPIUtil.getWidthByDesignValue720(8));
		
		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		textParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		// The margin lifts the label slightly off the bottom edge of the tile.
		textParams.bottomMargin = DPIUtil.getWidthByDesignValue720(8);
		
		addView(image,imageparams);
		// The label is added after the image, so the frame draws it on top of the picture.
		addView(text, textParams);
	}

}
