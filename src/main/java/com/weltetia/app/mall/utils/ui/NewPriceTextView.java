/*
 * Draws its text itself as three separately sized parts laid left to right, with an optional
 * bitmap after them, since super.onDraw is never called. Five styled attributes supply three part
 * sizes, the bitmap and its show flag. Each draw resets the sizes to their defaults and splits the
 * text by splitRegex. It then shrinks all sizes together until the text fits the width, and
 * measures and draws each part where the previous one ended.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的字体大小可配置的价格展示控件
 */ 
public class NewPriceTextView extends TextView {

	/**
	 * Holds one paint per part, and all three are recolored with the current text color on every
	 * draw.
	 */
	private List<Paint> paints = new ArrayList<Paint>(); // 价格展示画笔
	private DisplayMetrics dm = null;
	private List<String> texts = new ArrayList<String>();
	/**
	 * Rebuilt on each draw; the running sum of these widths places the next part and the image.
	 */
	private List<Float> partWidths = new ArrayList<Float>();
	private List<Integer> textSizes = new ArrayList<Integer>();
	/**
	 * Sizes from the attributes, in pixels. textSizes is reset from these before each draw, so
	 * shrinking does not pile up across draws.
	 */
	private List<Integer> defaultTextSizes = new ArrayList<Integer>();
	/**
	 * splitText always yields exactly this many parts, and onDraw reads that many.
	 */
	private int partCount = 3;
	private boolean showImage = false;
	private Bitmap image;
	private int imageWidth;
	/**
	 * "\\." and "\\*" select special layouts; any other value draws the whole text as the middle
	 * part.
	 */
	private String splitRegex = "\\.";
	private Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 图片是否半透明显示
	private boolean imageDimmed;

	public NewPriceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dm = context.getResources().getDisplayMetrics();
		// 获取属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.newpricetext);
		// Styleable indexes 0 to 2 are the three part sizes, and a missing attribute gives 0.
		defaultTextSizes.add(a.getDimensionPixelSize(0, 0));
		defaultTextSizes.add(a.getDimensionPixelSize(1, 0));
		defaultTextSizes.add(a.getDimensionPixelSize(2, 0));

		textSizes.addAll(defaultTextSizes);
		if (Log.D)
			Log.d("TEST",
					" NewPriceTextView ---> size : "
							+ textSizes.size());
		// 设置Paint
		for (int i = 0; i < partCount; i++) {
			TextPaint tp = new TextPaint();
			tp.setAntiAlias(true);
			paints.add(tp);
		}

		// 处理图片部分
		BitmapDrawable bm = (BitmapDrawable) a.getDrawable(3);

		showImage = a.getBoolean(4, false);
		if (bm != null) {
			image = bm.getBitmap();
			// The width is kept so the fit check can reserve room for the image.
			imageWidth = image.getWidth();
			imagePaint = new TextPaint();
			imagePaint.setAntiAlias(true);
		}
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		texts.clear();
		partWidths.clear();
		textSizes.clear();
		textSizes.addAll(defaultTextSizes);
		// 得到文本
		splitText();
		// 设置color
		for (int i = 0; i < partCount; i++) {
			paints.get(i).setColor(getCurrentTextColor());
		}
		// 调整字体大小
		adjustTextSizes();
		float width = 0;
		for (int j = 0; j < partCount; j++) {
			// Sizes are held in pixels; px2sp followed by COMPLEX_UNIT_SP with the display metrics
			// turns them back into pixels for the paint.
			paints.get(j).setTextSize(
					TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_SP,
							DPIUtil.px2sp(getContext(), textSizes.get(j)), dm));
			partWidths.add(paints.get(j).measureText(texts.get(j)));
			// All parts share one baseline at half the height plus two-fifths of the middle size.
			// For example, 100 px high with a 30 px middle size gives 62.
			canvas.drawText(texts.get(j), width,
					this.getHeight() / 2 + textSizes.get(1) * 2 / 5,
					paints.get(j)); // 绘制这一部分
			width += partWidths.get(j);
		}
		// 处理图片
		if (showImage && image != null) {

			if (imageDimmed) {
				imagePaint.setAlpha(128);
			} else {
				imagePaint.setAlpha(255);
			}

	        // Starts 3 px after the last part, with its top at half the height minus a fifth of
	        // the middle size, for example 50 - 6 = 44.
	        canvas.drawBitmap(image, width + 3, this.getHeight() / 2
					- textSizes.get(1) / 5, imagePaint); // 绘制图片
		}
	}

	/**
	 * 分段处理数据
	 */
	private void splitText() {
		String[] strs = getText().toString().split(splitRegex);
		// Dot mode: the first character, the rest of the whole-number part, then the fraction with
		// its dot. For example, "12.50" gives "1", "2" and ".50".
		if (TextUtils.equals(splitRegex, "\\.")) {
			if (strs.length > 0 && !TextUtils.isEmpty(strs[0])) {
				texts.add(strs[0].substring(0, 1));
				texts.add(strs[0].substring(1, strs[0].length()));
			} else {
				texts.add("");
				texts.add("");
			}
			if (strs.length > 1 && !TextUtils.isEmpty(strs[1])) {
				texts.add("." + strs[1]);
			} else {
				texts.add("");
			}
		} else if(TextUtils.equals(splitRegex, "\\*")){
			
			// Star mode: the first part is empty, and the pieces before and after the first star
			// fill parts two and three. Any later pieces are dropped.
			if (strs.length > 1) {
				texts.add("");
				texts.add(strs[0]);
				texts.add(strs[1]);
			} else if(strs.length == 1){
				texts.add("");
				texts.add(strs[0]);
				texts.add("");
			} else {
				// An empty split result only comes from non-empty text made up entirely of stars.
				texts.add("");
				texts.add(getText().toString());
				texts.add("");
				if (Log.D)
					Log.d("NewPriceTextView", " splitText else--->  getText : " + getText().toString());
			}

		}else {
			texts.add("");
			texts.add(getText().toString());
			texts.add("");
		}
	}

	public void setSplitRegex(String splitRegex) {
		this.splitRegex = splitRegex;
	}

	/**
	 * 是否展示图片
	 * 
	 * @param showImage
	 */
	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	/**
	 * 设置图片
	 * 
	 * @param image
	 */
	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setImageDimmed(boolean imageDimmed) {
		this.imageDimmed = imageDimmed;
	}

	/**
	 * Measures the whole text at the largest of the three sizes. When that reaches the width (less
	 * the image width and a 3 px gap if showImage is set), each size drops by 1 px and the check
	 * repeats while the first size is still 14 or more. For example, 14, 20, 14 becomes 13, 19, 13
	 * and then stops.
	 */
	private void adjustTextSizes() {
		Paint p = new Paint();
		// 取最大的字体来计算
		int maxSize = Math.max(
				Math.max(textSizes.get(0), textSizes.get(1)),
				textSizes.get(2));
		p.setTextSize(TypedValue.applyDimension(
				 TypedValue.COMPLEX_UNIT_SP,
				DPIUtil.px2sp(getContext(), maxSize), dm));
		// 调整字体使其符合控件大小
		float textLength = p.measureText(getText().toString());
		int controlLength = getWidth();
		if (textLength >= (showImage ? controlLength - (imageWidth + 3)
				: controlLength)) {
			for (int i = 0; i < partCount; i++) {
				textSizes.set(i, textSizes.get(i) - 1);
			}
			if (textSizes.get(0) >= 14) {
				adjustTextSizes();
			}
		}
	}

}
