/*
 * Shows two prices, either side by side or stacked, with a small label image after the second
 * price. setJdPrice and setSamsPrice only store their text. onMeasure copies the stored text into
 * the two TextViews, picks one or two lines, sets the second price's text size, and sizes this
 * view from the children's natural sizes. onLayout then places the views, aligning baselines on
 * one line and cutting text with an end ellipsis when the given width is smaller than the measured
 * one. In auto mode, the line decision uses the width of "9999.00", measured once and shared by
 * every instance.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.StatusBarUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * JShop中的京东价和惠选价
 */
public class JshopSamsPriceView extends FrameLayout{
	private SimpleDraweeView labelView;
	/**
	 * Static cache that stays -1 until the first auto measure. After that, every instance reuses
	 * the first measured value, whatever its own context.
	 */
	private static float maxSamPriceWidth= -1; 
	private int samPriceTextSize = -1;
	private int samTextSizeLarge = 13;
	private int samTextSizeSmall = 12;
	private Context mContext;
	/**
	 * 1 or 2 forces that many lines and -1 picks by width; any other value leaves lineCount as it
	 * was.
	 */
	private int jshopLines = -1;
	private TextView jdPriceView,samPriceView;
	private int lineCount = 1;
	private CharSequence jdPriceText,samPriceText;
	private int labelSize = DPIUtil.dip2px(9);


	public JshopSamsPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.JshopSamsPrice);
		// Attributes are read by index, so 0 and 3 must match the order of the JshopSamsPrice
		// styleable. A result of -1 means the attribute was absent.
		jshopLines = a.getInt(0, -1);
		samPriceTextSize = a.getDimensionPixelSize(3, -1);
		a.recycle();
		initView(context);
	}

	public void initView(Context context){
        inflate(context, R.layout.jshop_sam_view_jd_price, this);
		inflate(context, R.layout.jshop_sam_view_sam_price, this);
		// Child order follows the inflate calls, so each layout's root must be the TextView found
		// at that index; the label becomes child 2.
		jdPriceView = (TextView) this.getChildAt(0);
		samPriceView = (TextView) this.getChildAt(1);
		labelView = new SimpleDraweeView(context);
		labelView.setScaleType(ImageView.ScaleType.FIT_START);

		labelView.setImageResource(com.weltetia.common.R.drawable.sams_b_1);
		addView(labelView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// An explicit pixel size takes priority; otherwise onMeasure picks 13 or 12 dp according
		// to the line count.
		if(samPriceTextSize != -1)
			samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,samPriceTextSize);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeW = MeasureSpec.getMode(widthMeasureSpec);
		int sizeW = MeasureSpec.getSize(widthMeasureSpec);

		// Puts the stored texts back first, undoing any ellipsizing from the last layout, so the
		// children are measured at full length.
		updateText();
		if(Log.D)
			Log.d("JshopSamsPriceView",String.format("onMeasure w:%s-h:%s",MeasureSpec.toString(widthMeasureSpec),MeasureSpec.toString(heightMeasureSpec)));
		if (jshopLines == 1)
			lineCount = 1;
		else if (jshopLines == 2)
			lineCount = 2;
		else if (jshopLines == -1){
			switch(modeW){
				case MeasureSpec.UNSPECIFIED:
				{
					lineCount = 1;
					if(Log.D)
						Log.d("JshopSamsPriceView",String.format("aoto calc, maxSamPriceWidth=%f  mode=UNSPECIFIED so line=1",maxSamPriceWidth));
					break;
				}
				default:
					// Compares the reference width with the whole available width. For example,
					// 280 px against 300 gives one line, and against 250 gives two.
					lineCount = getMaxSamPriceWidth() <= sizeW ? 1 : 2;
					if(Log.D)
						Log.d("JshopSamsPriceView",String.format("aoto calc, maxSamPriceWidth=%f  size=%d so line=%d",maxSamPriceWidth,sizeW,lineCount));
					break;
			}
		}

		// Must run before the children are measured, because their size depends on the text size.
		if(samPriceTextSize == -1){
			if(lineCount == 1)
				samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,samTextSizeLarge);
			else if(lineCount == 2)
				samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,samTextSizeSmall);
		}


		// Unspecified specs give each text its natural width. The label is forced to labelSize in
		// height and keeps its own width.
		jdPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
		samPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
		labelView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(labelSize,MeasureSpec.EXACTLY));
		int jdTVWidth = jdPriceView.getMeasuredWidth();
		int jdTVHeight = jdPriceView.getMeasuredHeight();
		int samTVWidth = samPriceView.getMeasuredWidth();
		int samTVHeight = samPriceView.getMeasuredHeight();
		int labelWidth = labelView.getMeasuredWidth();
		int labelHeight = labelView.getMeasuredHeight();

		if(Log.D)
			Log.d("JshopSamsPriceView",String.format("onMeasure jdTV[%d,%d] samTv[%d,%d] label[%d,%d]",jdTVWidth,jdTVHeight,samTVWidth,samTVHeight,labelWidth,labelHeight));

		// On one line, widths add up and the height is the taller text (the label is not counted),
		// e.g. 100 + 60 + 20 = 180 wide. On two lines, the width is the wider row and the height
		// is the first text plus the taller of the second text and the label.
		if (lineCount == 1)
		{
			setMeasuredDimension(resolveSize(jdTVWidth + samTVWidth + labelWidth,widthMeasureSpec),resolveSize(Math.max(jdTVHeight,samTVHeight),heightMeasureSpec));
		}
		else if (lineCount == 2)
		{
			setMeasuredDimension(resolveSize(Math.max(jdTVWidth,samTVWidth + labelWidth),widthMeasureSpec),resolveSize(jdTVHeight + Math.max(samTVHeight,labelHeight),heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(Log.D)
			Log.d("JshopSamsPriceView",String.format("onLayout [%d,%d,%d,%d]",l,t,r,b));
		int contentLeft = getPaddingLeft();
		int contentRight = getMeasuredWidth() - getPaddingRight();
		int contentTop = getPaddingTop();
		int contentBottom = getMeasuredHeight() - getPaddingBottom();
		int jdTVWidth = jdPriceView.getMeasuredWidth();
		int jdTVHeight = jdPriceView.getMeasuredHeight();
		int samTVWidth = samPriceView.getMeasuredWidth();
		int samTVHeight = samPriceView.getMeasuredHeight();
		int labelWidth = labelView.getMeasuredWidth();
		int labelHeight = labelView.getMeasuredHeight();
		if(Log.D)
			Log.d("JshopSamsPriceView",String.format("onLayout jdTV[%d,%d] samTv[%d,%d] label[%d,%d]",jdTVWidth,jdTVHeight,samTVWidth,samTVHeight,labelWidth,labelHeight));

		// samUpOffset moves the second price down so both baselines line up, less 1 px; for
		// example, baselines 30 and 26 give 3. labelUpOffset puts the label's top near the top of
		// the second price's glyphs.
		if(lineCount == 1){
			int jdBaseline = jdPriceView.getBaseline();
			int samBaseline = samPriceView.getBaseline();
			int samUpOffset = jdBaseline - samBaseline - 1;
			int labelUpOffset = samBaseline - getTextOffset(samPriceView) + samUpOffset;

			if(contentRight - contentLeft >= jdTVWidth + samTVWidth + labelWidth){
				jdPriceView.layout(contentLeft, contentTop, contentLeft + jdTVWidth, contentBottom);
				samPriceView.layout(contentLeft + jdTVWidth, contentTop + samUpOffset, contentLeft + jdTVWidth + samTVWidth, contentBottom);
				labelView.layout(contentLeft + jdTVWidth + samTVWidth, contentTop + labelUpOffset, contentLeft + jdTVWidth + samTVWidth + labelWidth, contentBottom);
			}else{
				// Too narrow: the label keeps its width at the right, the second price takes up to
				// its full width from what remains, and the first price gets the rest. For
				// example, content 150, label 20 and second price 60 leave 70 for a 100 px first
				// price, which is then ellipsized. If nothing is left, the first price is laid out
				// zero wide and not ellipsized.
				int targetWidth = contentRight - contentLeft;
				labelView.layout(contentRight - labelWidth, contentTop + labelUpOffset, contentRight, contentBottom);
				int remainWidth = targetWidth - labelWidth;
				int targetSamWidth = Math.min(remainWidth,samTVWidth);
				int targetJdWidth = remainWidth - targetSamWidth;
				if(targetJdWidth > 0)
					ellipsizeView(jdPriceView,targetJdWidth);
				jdPriceView.layout(contentLeft, contentTop, contentLeft + targetJdWidth, contentBottom);

				ellipsizeView(samPriceView,targetSamWidth);
				samPriceView.layout(contentLeft + targetJdWidth, contentTop + samUpOffset, contentRight - labelWidth, contentBottom);

			}
		}else if(lineCount == 2){
			// On two lines, the first price gets the full width and keeps its own measured height,
			// and the second row starts directly below it.
			int targetWidth = contentRight - contentLeft;
			int targetJdWidth = targetWidth;
			int targetSamWidth = targetWidth - labelWidth;
			ellipsizeView(jdPriceView,targetJdWidth);
			jdPriceView.layout(contentLeft, contentTop, contentLeft + Math.min(jdTVWidth,targetJdWidth), contentTop + jdTVHeight);
			int baseline = samPriceView.getBaseline();
			// The label's top offset within the second row is the baseline minus getTextOffset, as
			// in the one-line case.
			int offset = baseline - getTextOffset(samPriceView);
			if(contentRight - contentLeft >= samTVWidth + labelWidth){
				samPriceView.layout(contentLeft, contentTop + jdTVHeight, contentLeft + samTVWidth, contentBottom);
				labelView.layout(contentLeft + samTVWidth, contentTop + jdTVHeight + offset, contentLeft + samTVWidth + labelWidth, contentBottom);
			}else{
				// Too narrow for the second row: the label is pinned to the right and the second
				// price is ellipsized into the remaining width.
				labelView.layout(contentRight - labelWidth, contentTop + jdTVHeight + offset, contentRight, contentBottom);
				ellipsizeView(samPriceView,targetSamWidth);
				samPriceView.layout(contentLeft, contentTop + jdTVHeight, contentRight - labelWidth, contentBottom);
			}
		}
	}

	/**
	 * Text size in pixels minus 3.5 dp, truncated to int. For example, 26 px where 3.5 dp is 7 px
	 * gives 19.
	 */
	private int getTextOffset(TextView tv){
		return (int) (tv.getTextSize() - DPIUtil.dip2px(3.5f));
	}

	/**
	 * Only stores the text and requests layout; the TextView receives it in the next onMeasure.
	 */
	public void setJdPrice(CharSequence text) {
		jdPriceText = text;
		requestLayout();
	}

	public void setSamsPrice(CharSequence text) {
		samPriceText = text;
		requestLayout();
	}

	private void updateText() {
		// Compares against the view's current text, which differs after ellipsizing, so the full
		// text is restored. Text set directly on the inner views, with no stored value here, is
		// never restored.
		if(jdPriceText != null && !jdPriceText.equals(jdPriceView.getText())){
			jdPriceView.setText(jdPriceText);
		}
		if(samPriceText != null && ! samPriceText.equals(samPriceView.getText())){
			samPriceView.setText(samPriceText);
		}
	}

	/**
	 * Calls setText only when the shortened text differs, so text that already fits is not set
	 * again.
	 */
	private void ellipsizeView(TextView tv, int targetWidth) {
		CharSequence src = tv.getText();
		CharSequence dst = ellipsize(tv,targetWidth);
		if(!src.equals(dst)){
			tv.setText(dst);
		}
	}

	private CharSequence ellipsize(TextView tv, int targetWidth) {
		CharSequence src = tv.getText();
		// The view's own padding is subtracted from the width before shortening.
		int availableWidth = targetWidth - tv.getPaddingLeft() - tv.getPaddingRight();
		CharSequence dst = TextUtils.ellipsize(src,tv.getPaint(),availableWidth,TextUtils.TruncateAt.END);
		if(Log.D)
			Log.d("JshopSamsPriceView", "origin=" + src + " ellipise=" + dst);
		return dst;
	}

	private float getMaxSamPriceWidth() {
		// Measured on first use only.
		if(maxSamPriceWidth < 0){
			maxSamPriceWidth = StatusBarUtil.measureTextWidth(mContext,"9999.00");
		}
		return maxSamPriceWidth;
	}
}
