/*
 * An image view used as a quick add-to-cart button whose look comes from a FlexibleStyleEntity.
 * initView(FlexibleStyleEntity) must run first: it stores the style, and style 0 sets a background
 * while style 1 sets up the text paint. update(product) then sets visibility from stock and
 * hideCart, loads an image for style 2 or asks for a redraw for style 1, and installs a click
 * listener that carries tracking params. onDraw reads the stored product and style to draw centred
 * text for style 1.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.view.viewholder.CartClickListener;
import com.weltetia.common.utils.JDImageUtils;

import java.util.HashMap;

/**
 * 快速加入购物车按钮
 */

public class FlexibleCartButton extends SimpleDraweeView implements FlexibleStyleView {
	private FlexibleStyleEntity mFlexibleStyleEntity;
	private JDDisplayImageOptions imageOptions;
	private Context mContext;
	private Paint mPaint;
	private ProductEntity product;

	public FlexibleCartButton(Context context) {
		this(context, null);
		mContext = context;
	}

	public FlexibleCartButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlexibleCartButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.CENTER);

		// Failed loads show the babel_shopcar drawable, and resetViewBeforeLoading(false) keeps
		// the current image while a new one loads.
		imageOptions = new JDDisplayImageOptions()
				.resetViewBeforeLoading(false)
				.showImageOnFail(getResources().getDrawable(R.drawable.babel_shopcar));
	}

	@Override
	public void initView(FlexibleStyleEntity styleEntity) {
		this.mFlexibleStyleEntity = styleEntity;
		// Style 2 needs no setup here; its image is chosen in update.
		switch (styleEntity.style) {
			case 0://背景色
				applyBackgroundStyle(styleEntity);
				break;
			case 1://文字
				// White and 0xFFF0250F are passed as the default text and background colours for
				// the entity's colour strings.
				mPaint.setColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, Color.WHITE));
				mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
						getResources().getDisplayMetrics()));
				setBackgroundColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.backgroundColor, 0xFFF0250F));
				break;
			default:
				break;
		}
	}

	@Override
	public void initView(String jsonString) {

	}

	@Override
	public void update(@NonNull ProductEntity product) {
		// update depends on the stored style, so calling it before initView(FlexibleStyleEntity)
		// throws.
		if (mFlexibleStyleEntity == null) {
			throw new IllegalStateException("Can't call updateBelt before initView");
		}
		this.product = product;
		// realStock "N" hides the button but keeps its space (INVISIBLE, not GONE), and leaves the
		// existing click listener in place.
		if ("N".equals(product.realStock)) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
			// Without flexibleData, the previous image and text stay as they were and the click listener is cleared.
			if (product.flexibleData != null) {
				switch (mFlexibleStyleEntity.style) {
					case 1:
						// Text is read from flexibleData at draw time, so a redraw is enough to
						// show new text.
						postInvalidate();
						break;
					case 2:
						// An empty or missing url loads a fixed drawable URI instead.
						String url = product.flexibleData.get(mFlexibleStyleEntity.key);
						JDImageUtils.displayImage(TextUtils.isEmpty(url) ? "drawable://2130839374" : url, this, imageOptions);
						break;
					default:
						break;
				}
				// The "jsp" extra is added only when jsonSrv is non-empty; otherwise null extras
				// go to the builder.
				HashMap<String, String> hashMap = null;
				if (!TextUtils.isEmpty(product.jsonSrv)) {
					hashMap = new HashMap<>();
					hashMap.put("jsp", product.jsonSrv);
				}
				// Tracking uses the style's srvId, or "Babel_AgilityCart" when that is empty,
				// together with the product's srv, activity id and page id.
				setOnClickListener(new CartClickListener(mContext, product.skuId, BabelServiceRequest.TrackParamsBuilder
						.create(TextUtils.isEmpty(mFlexibleStyleEntity.srvId) ? "Babel_AgilityCart" : mFlexibleStyleEntity.srvId, product.srv)
						.setActivityAndPage(product.p_activityId, product.p_pageId)
						.setExtras(hashMap).build()));
			} else {
				setOnClickListener(null);
			}
		}

		// Runs after the stock check, so hideCart == 1 hides a button that would otherwise be
		// shown.
		if (getVisibility() == View.VISIBLE && product.hideCart == 1) {
			setVisibility(View.INVISIBLE);
		}
	}

	private void applyBackgroundStyle(FlexibleStyleEntity styleEntity) {
		BabelViewUtils.applyBackgroundColor(this, BabelColorUtils.parseColor(styleEntity.backgroundColor, 0xFFF0250F));
		// FIT_XY stretches any loaded image to fill the button's bounds.
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// content stays null unless the product, its flexibleData and the style are all set, so
		// drawing before update shows only the image.
		String content = product != null && product.flexibleData != null && mFlexibleStyleEntity != null
				? product.flexibleData.get(mFlexibleStyleEntity.key) : null;
		//绘制文字
		if (mFlexibleStyleEntity != null && mFlexibleStyleEntity.style == 1
				&& product != null && product.flexibleData != null && !TextUtils.isEmpty(content)) {
			int measuredWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight();
			Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
			// The text is centred on x because the paint aligns CENTER; y centres the glyph box,
			// e.g. height 100, top -30, bottom 8 gives baseline (100-8+30)/2 = 61, whose box
			// centre is 61 + (-30+8)/2 = 50.
			canvas.drawText(content,
					measuredWidth / 2F,
					(measuredHeight - fontMetrics.bottom - fontMetrics.top) / 2F,
					mPaint);
		}
	}
}
