/*
 * Combines a product image, a corner label, a sold-out overlay and a belt view into one card that
 * callers fill piece by piece. All three constructors run init, which inflates the layout into
 * this frame and looks up the four children; every other method uses those fields. Callers then
 * set the image URL, aspect ratio, labels, sold-out state and belt data in any order. The one
 * piece of shared state is beltShown: showBelt sets it, and setBeltInfo reads it to decide how
 * much the belt binds.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.view.CornerLabel;
import com.weltetia.common.utils.ImageUtil;

/**
 * 商品图片
 */
public class ProductImageView extends FrameLayout {

	/**
	 * 商品图片
	 */
	private SimpleDraweeView image;

	private CornerLabel cornerLabel;

	private SimpleDraweeView soldOutImage;
	private BeltView beltView;
	/**
	 * Set only by showBelt. While it is false, setBeltInfo passes true to BeltView.bind whatever
	 * showAllInfo is.
	 */
	private boolean beltShown = false;
	private Context mContext;

	public ProductImageView(Context context) {
		super(context);
		init(context);
	}

	public ProductImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProductImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		ImageUtil.inflate(context, R.layout.babel_product_image_layout, this);
		image = (SimpleDraweeView) findViewById(R.id.iv_babel_product_img);
		cornerLabel = (CornerLabel) findViewById(R.id.babel_product_corner_label);
		soldOutImage = (SimpleDraweeView) findViewById(R.id.iv_babel_product_sold_out);
		beltView = (BeltView) findViewById(R.id.beltView);
	}

	public void setImageUrl(String imageUrl) {
		BabelImageUtils.displayImage(image, imageUrl);
	}

	public void showBelt() {
		beltView.setVisibility(VISIBLE);
		beltShown = true;
	}

	/**
	 * Passes the flag to BeltView.setLarge and does not touch the belt's visibility; showBelt is
	 * what makes the belt visible.
	 */
	public void setBeltVisible(boolean visible) {
		beltView.setLarge(visible);
	}

	public void setAspectRatio(float ratio) {
		image.setAspectRatio(ratio);
	}

	public void applyDarkenFilter() {
		image.setColorFilter(Color.parseColor("#05000000"));
	}

	public void setImageUrlWithBackground(String imageUrl, boolean needWhiteBg) {
		BabelImageUtils.displayImage(image, imageUrl);
		// A white background is painted behind the image when asked; otherwise any earlier
		// background is cleared, so a previous white bind does not carry over.
		if (needWhiteBg) {
			image.setBackgroundColor(Color.WHITE);
		} else {
			image.setBackgroundDrawable(null);
		}
	}

	public void setCornerLabel(int type, String normal, String key, String extra) {
		cornerLabel.setLabel(type, normal, key, extra);
	}

	public void setCornerLabelText(String text) {
		cornerLabel.showSplitLabel(text);
	}

	/**
	 * The checks run in a fixed order: outOfStock, then soldOut, then pai. Each one picks its own
	 * drawable and accessibility text, and outOfStock and pai share the same description string.
	 * With all three false the overlay is GONE.
	 */
	public void setSoldOutState(boolean outOfStock, boolean pai, boolean soldOut) {
		if (outOfStock) {
			soldOutImage.setImageResource(R.drawable.babel_sold_out_black_bg);
			BabelAccessibilityUtils.setDescription(soldOutImage, mContext.getResources().getString(R.string.babel_normal_product_sold_out));
			soldOutImage.setVisibility(VISIBLE);
		} else if (soldOut) {
			soldOutImage.setImageResource(R.drawable.babel_sold_out_gray_bg);
			BabelAccessibilityUtils.setDescription(soldOutImage, mContext.getResources().getString(R.string.babel_product_sold_out));
			soldOutImage.setVisibility(VISIBLE);
		} else if (pai) {
			soldOutImage.setImageResource(R.drawable.babel_out_of_stock);
			BabelAccessibilityUtils.setDescription(soldOutImage, mContext.getResources().getString(R.string.babel_normal_product_sold_out));
			soldOutImage.setVisibility(VISIBLE);
		} else {
			soldOutImage.setVisibility(GONE);
		}
	}

	public void setBeltInfo(boolean showAllInfo,
							int registeredCount, String tag,
							String leftTime, String date,
							String time, String imageUrl) {

		// Example: before showBelt, beltShown is false, so the first argument is true even when
		// showAllInfo is false. After showBelt with showAllInfo false, it becomes false.
		beltView.bind(!beltShown || showAllInfo,
				registeredCount, tag,
				leftTime, date,
				time, imageUrl);

	}
}
