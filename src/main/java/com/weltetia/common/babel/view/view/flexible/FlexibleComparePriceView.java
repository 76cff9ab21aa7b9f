/*
 * Draws a price line from a product's flexibleData as set by a FlexibleStyleEntity: a main price,
 * optional small-font prefix or suffix, an optional badge icon and an optional struck-through
 * compare price. initView(FlexibleStyleEntity) must come first to store the style and create the
 * three paints; initView(String) stores a layout style name used to choose one icon. Each update
 * re-applies fonts, colours and icon, parses the text according to the entity's source code, and
 * stores measured widths in fields. draw reads those fields and lays everything out either on one
 * row or stacked with the compare price below.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.jdsdk.utils.FontsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格
 */

public class FlexibleComparePriceView extends View implements FlexibleStyleView {
	private String priceText;
	private FlexibleStyleEntity mFlexibleStyleEntity;
	private Paint mainPaint;
	private Paint comparePricePaint;
	private String comparePriceText;
	private String suffixText;
	/**
	 * priceParts[0] holds the yangjiao string and priceParts[1] the decimal part; they are filled
	 * only for source "0".
	 */
	private String[] priceParts = new String[2];
	private BitmapDrawable iconDrawable;
	private Paint.FontMetrics mainFontMetrics;
	private Paint.FontMetrics comparePriceFontMetrics;
	private Paint.FontMetrics subFontMetrics;
	/**
	 * Layout style name from initView(String); only used to choose the big or scroll icon for
	 * source "6".
	 */
	private String mStyle;

	/**
	 * Widths are recomputed in update and read by both draw layouts; contentWidth sums icon, main
	 * text and small text but leaves out the compare price.
	 */
	private float mainTextWidth = 0;
	private float contentWidth = 0;
	private float comparePriceWidth = 0;
	private float subTextWidth = 0;
	private Paint subPaint;

	public FlexibleComparePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FlexibleComparePriceView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void initView(FlexibleStyleEntity styleEntity) {
		mFlexibleStyleEntity = styleEntity;
		// The paints are only created here, so draw returns early until this has run.
		mainPaint = new Paint();
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setStrokeWidth(10);
		mainPaint.setDither(true);                    // 设置防抖动
		mainPaint.setAntiAlias(true);

		comparePricePaint = new Paint();
		comparePricePaint.setStyle(Paint.Style.FILL);
		comparePricePaint.setStrokeWidth(10);
		comparePricePaint.setAntiAlias(true);
		// The compare paint always strikes through its text.
		comparePricePaint.setStrikeThruText(true);//中划线

		subPaint = new Paint();
		subPaint.setStyle(Paint.Style.FILL);
		subPaint.setStrokeWidth(10);
		subPaint.setAntiAlias(true);
	}

	private void updatePaintsAndIcon() {
		// Applied on every update so that the current entity's size, font and colour values reach
		// the paints.
		mainPaint.setTextSize(mFlexibleStyleEntity.getTextSize());
        Typeface typeFace;
        // isBold == 1 takes priority over source "1" when both apply.
        if (mFlexibleStyleEntity.isBold == 1) {
			typeFace = FontsUtil.getTypeFace(getContext(), 4097);
		} else if ("1".equals(mFlexibleStyleEntity.source)) {
		    typeFace = FontsUtil.getTypeFace(getContext(), 4098);
        } else {
		    typeFace = FontsUtil.getTypeFace(getContext());
        }
		mainPaint.setTypeface(typeFace);

		// applyTextColor also styles subPaint for the sources that have small text, so the
		// typeface must be chosen before this call.
		applyTextColor(mFlexibleStyleEntity.source, typeFace);

		// 加载图标
		if ("3".equals(mFlexibleStyleEntity.source) && mFlexibleStyleEntity.plusTab == 1) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_plus_icon);
			iconDrawable = new BitmapDrawable(getResources(), bitmap);
		} else if ("4".equals(mFlexibleStyleEntity.source) && mFlexibleStyleEntity.samTab == 1) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_sam_icon);
			iconDrawable = new BitmapDrawable(getResources(), bitmap);
		} else if ("8".equals(mFlexibleStyleEntity.source)) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_fans_icon);
			iconDrawable = new BitmapDrawable(getResources(), bitmap);
		} else if ("6".equals(mFlexibleStyleEntity.source)) {
			// Styles basement_0 and basement_1 use the big icon; every other style name uses the
			// scroll icon.
			Bitmap bitmap = ("basement_0".equals(mStyle) || "basement_1".equals(mStyle)) ? BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_jingdou_big) :
					BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_jingdou_scroll);
			iconDrawable = new BitmapDrawable(getResources(), bitmap);
		} else {
			iconDrawable = null;
		}
	}

	@Override
	public void initView(String mStyle) {
		this.mStyle = mStyle;
	}

	@Override
	public void update(@NonNull ProductEntity product) {
		// Paints and icon are refreshed first because the width measurement below uses their
		// sizes.
		updatePaintsAndIcon();
		// contentWidth restarts at 0 on each update; source "2" with style 3 then seeds it with a
		// 1 dp gap.
		contentWidth = 0;
		String source = mFlexibleStyleEntity.source;
		//假如模块名称，内容为空，则隐藏该view
		String sourceText = product.flexibleData.get(mFlexibleStyleEntity.key);
		if (TextUtils.isEmpty(sourceText)) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			if ("0".equals(mFlexibleStyleEntity.source)) {
				// Source "0" splits at the first dot: "12.50" gives priceText "12" and
				// priceParts[1] ".50"; with no dot the whole text is the main part and the decimal
				// part is empty.
				int money_index = sourceText.indexOf(".");
				priceParts[0] = getContext().getString(com.weltetia.common.R.string.yangjiao);
				if (money_index != -1) {
					priceParts[1] = sourceText.substring(money_index);
					priceText = sourceText.substring(0, money_index);
				} else {
					priceParts[1] = "";
					priceText = sourceText;
				}
			} else if ("2".equals(mFlexibleStyleEntity.source) && 3 == mFlexibleStyleEntity.style) {
				// Source "2" with style 3 expects JSON with "priceText" as the small label and
				// "price" as the value; on malformed JSON the exception is printed and the earlier
				// priceText and suffixText stay in place.
				try {
					JSONObject data = new JSONObject(sourceText);
					suffixText = data.optString("priceText");
					String price = data.optString("price");
					priceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + price;
					contentWidth = DensityUtils.dip2px(getContext(), 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("6".equals(mFlexibleStyleEntity.source)) {
				try {
					// Source "6" expects "promoPrice" and "needBeansNum"; the count becomes a
					// suffix such as " + 100".
					JSONObject data = new JSONObject(sourceText);
					suffixText = data.optString("needBeansNum");
					String price = data.optString("promoPrice");
					priceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + price;
					suffixText = " + " + suffixText;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("5".equals(mFlexibleStyleEntity.source)) {
				// Source "5" shows the raw text as the main price with no yangjiao prefix,
				// followed by a stage label.
				suffixText = getContext().getString(R.string.babel_flexible_price_stage);
				priceText = sourceText;
			} else {
				// Every other source shows the text with the yangjiao string in front.
				priceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + sourceText;
			}
			// The compare price appears only when showComparePrice is "1" and pcpPrice is
			// non-empty; otherwise its text and width are cleared so draw skips it.
			if ("1".equals(mFlexibleStyleEntity.showComparePrice)
					&& !TextUtils.isEmpty(product.pcpPrice)) {
				//画横线价格
				comparePricePaint.setColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.comparePriceColor, 0xFF999999));
				comparePricePaint.setTextSize(mFlexibleStyleEntity.getCompareTextSize());
				comparePricePaint.setTypeface(FontsUtil.getTypeFace(getContext(), 4098));
				comparePriceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + product.pcpPrice;
				comparePriceFontMetrics = comparePricePaint.getFontMetrics();
				comparePriceWidth = comparePricePaint.measureText(comparePriceText);
			} else {
				comparePriceWidth = 0;
				comparePriceText = null;
			}

			//小字体文字
			if ("0".equals(source)
					|| ("2".equals(source) && 3 == mFlexibleStyleEntity.style)
					|| "5".equals(source)
					|| "6".equals(source)) {
				// The same four sources get a size and colour in applySubTextStyle; subPaint is
				// set once initView(FlexibleStyleEntity) has run.
				if (subPaint != null) {
					subFontMetrics = subPaint.getFontMetrics();
					//计算小字体的宽度
					if ("0".equals(mFlexibleStyleEntity.source) && priceParts != null) {
						subTextWidth = subPaint.measureText(priceParts[0]);
						subTextWidth += subPaint.measureText(priceParts[1]);
					} else if (!TextUtils.isEmpty(suffixText)) {
						subTextWidth = subPaint.measureText(suffixText);
					} else {
						subTextWidth = 0;
					}
				}
			} else {
				subTextWidth = 0;
			}

			mainFontMetrics = mainPaint.getFontMetrics();
			mainTextWidth = mainPaint.measureText(priceText);

			// 需要容纳的宽度为icon和文字
			if (iconDrawable != null) {
				if ("6".equals(mFlexibleStyleEntity.source)) {
					contentWidth += iconDrawable.getIntrinsicWidth();
				} else {
					contentWidth += iconDrawable.getIntrinsicWidth() + DensityUtils.dip2px(getContext(), 1);
				}
			}
			// Example at 3 px per dp: icon 40 + gap 3 + main 90 + small 30 gives contentWidth 163.
			contentWidth += mainTextWidth + subTextWidth;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (mainPaint == null || comparePricePaint == null || subPaint == null) {
			return;
		}

		// comparePriceStyle "1" selects the stacked layout; any other value, null included, draws
		// one row.
		if ("1".equals(mFlexibleStyleEntity.comparePriceStyle)) {
			drawStackedLayout(canvas);
		} else {
			drawDefaultLayout(canvas);
		}
	}

	private void drawDefaultLayout(Canvas canvas) {
		int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float startX = 0;
        float comparePriceStartX = 0;

        // textAlign "1" centres the block; any other value left-aligns it from x = 0.
        if ("1".equals(mFlexibleStyleEntity.textAlign)) {
            //整块居中
            if (!"1".equals(mFlexibleStyleEntity.showComparePrice)
                    || TextUtils.isEmpty(comparePriceText)) {
                // Width 300 and contentWidth 163 give startX 68.5.
                startX = (width - contentWidth) / 2;
            } else {
                //如果有划线价，则起始位置再调整（包含划线价的那块内容居中，最后加上距离）
                float space = DensityUtils.dip2px(getContext(), 10);
                // The block and the compare price are centred together: width 300, content 163,
                // space 30, compare 60 give startX 23.5 and a compare start of 23.5 + 163 + 30 =
                // 216.5.
                startX = (width - contentWidth - space - comparePriceWidth) / 2;
                comparePriceStartX = startX + contentWidth + space;
            }
        } else {
            //靠左对齐
            comparePriceStartX = contentWidth + DensityUtils.dip2px(getContext(), 10);
        }

        // The icon x uses startX before the small-text shifts below, which puts it after the main
        // text, a 1 dp gap and the small text.
        float suffix2StartX = startX + mainTextWidth + DensityUtils.dip2px(getContext(), 1) + subTextWidth;
        Rect mRect = new Rect(0, 0, width, height);
        // Centres the main text vertically: height 60, ascent -28 and descent 7 give (60 + 28 - 7)
        // / 2 = 40; every piece of text on this row uses that baseline.
        int priceBaseline = (int) ((mRect.bottom + mRect.top - mainFontMetrics.ascent - mainFontMetrics.descent) / 2);

        //小字体文字
        if ("0".equals(mFlexibleStyleEntity.source)) {
            // Source "0": the prefix goes at startX, the decimal part after the prefix plus the
            // main text, and startX then moves past the prefix so the main price follows it.
            canvas.drawText(priceParts[0], startX, priceBaseline, subPaint);
            canvas.drawText(priceParts[1], startX + subPaint.measureText(priceParts[0]) + mainTextWidth, priceBaseline, subPaint);
            startX += subPaint.measureText(priceParts[0]);
        } else if ("2".equals(mFlexibleStyleEntity.source) && 3 == mFlexibleStyleEntity.style) {
            // Source "2" with style 3: the label comes first and the main price follows after a 2
            // dp gap.
            canvas.drawText(suffixText, startX, priceBaseline, subPaint);
            startX += subTextWidth + DensityUtils.dip2px(getContext(), 2);
        } else if ("5".equals(mFlexibleStyleEntity.source)
				|| "6".equals(mFlexibleStyleEntity.source)) {
            // Sources "5" and "6": the suffix follows the main price.
            canvas.drawText(suffixText, startX + mainTextWidth, priceBaseline, subPaint);
        }

        canvas.drawText(priceText, startX, priceBaseline, mainPaint);

		//最后绘制横线价格
		if ("1".equals(mFlexibleStyleEntity.showComparePrice) && !TextUtils.isEmpty(comparePriceText) && comparePricePaint != null) {
			canvas.drawText(comparePriceText, comparePriceStartX, priceBaseline, comparePricePaint);
		}

		//绘制图标
		if (iconDrawable != null && iconDrawable.getBitmap() != null) {
			// Centres the icon within the full view height.
			float startY = (mRect.height() - iconDrawable.getIntrinsicHeight()) / 2;
			canvas.drawBitmap(iconDrawable.getBitmap(), suffix2StartX, startY, mainPaint);
		}
	}

	private void drawStackedLayout(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// Centres a block made of the main text height, an 8 dp gap and, if present, the compare
		// text height: height 120, main 35, compare 20 and gap 24 give a top of (120 - 35 - 20 -
		// 24) / 2 = 20; the gap is subtracted even without a compare price.
		int textTopMargin = TextUtils.isEmpty(comparePriceText) ?
				(int) ((height - (Math.abs(mainFontMetrics.descent) + Math.abs(mainFontMetrics.ascent)) - DensityUtils.dip2px(getContext(), 8)) / 2) :
				(int) ((height - (Math.abs(mainFontMetrics.descent) + Math.abs(mainFontMetrics.ascent))
						- (Math.abs(comparePriceFontMetrics.descent) + Math.abs(comparePriceFontMetrics.ascent)) - DensityUtils.dip2px(getContext(), 8)) / 2);

		Rect priceRect = new Rect(0, textTopMargin, width, (int) (textTopMargin + (Math.abs(mainFontMetrics.descent) + Math.abs(mainFontMetrics.ascent))));
		// The top plus |ascent| puts the main text's ascent at the block top, e.g. 20 + 28 = 48.
		int priceBaseline = (int) (textTopMargin + Math.abs(mainFontMetrics.ascent));
		// The compare baseline sits 8 dp below the main text box; it is 0 if compare metrics were
		// never measured.
		int comparePriceBaseline = comparePriceFontMetrics == null ? 0 :
				(int) (priceRect.bottom + DensityUtils.dip2px(getContext(), 8) + Math.abs(comparePriceFontMetrics.ascent));
		int suffixBaseline = 0;
		if (subFontMetrics != null) {
			float height2 = subFontMetrics.descent - subFontMetrics.ascent;
			Rect suffixRect = new Rect(0, textTopMargin, width, (int) (textTopMargin + height2));
			// The small text is centred in a box of its own height starting at the block top, so
			// its top lines up with the main text; only source "2" with style 3 draws at this
			// baseline.
			suffixBaseline = (int) ((suffixRect.top + suffixRect.bottom - subFontMetrics.ascent - subFontMetrics.descent) / 2);
		}

		float startX = 0;
		float comparePriceStartX = 0;
		float suffix2StartX = 0;

		if ("1".equals(mFlexibleStyleEntity.textAlign)) {
			//整块居中
			startX = (width - contentWidth) / 2;
			// When centred, the compare price is centred on its own row, apart from the main
			// block.
			comparePriceStartX = (width - comparePriceWidth) / 2;
			suffix2StartX = startX + mainTextWidth + subTextWidth + DensityUtils.dip2px(getContext(), 1);
		} else {
			//靠左对齐
			suffix2StartX = mainTextWidth + subTextWidth + DensityUtils.dip2px(getContext(), 1);
		}
		//小字体文字
		if ("0".equals(mFlexibleStyleEntity.source)) {
			canvas.drawText(priceParts[0], startX, priceBaseline, subPaint);
			// Same placement as the one-row layout, but it measures the main text again here.
			canvas.drawText(priceParts[1], startX + subPaint.measureText(priceParts[0]) + mainPaint.measureText(priceText), priceBaseline, subPaint);
			startX += subPaint.measureText(priceParts[0]);
		} else if ("2".equals(mFlexibleStyleEntity.source) && 3 == mFlexibleStyleEntity.style) {
			canvas.drawText(suffixText, startX, suffixBaseline, subPaint);
			startX += subTextWidth;
		} else if ("5".equals(mFlexibleStyleEntity.source)
				|| "6".equals(mFlexibleStyleEntity.source)) {
			canvas.drawText(suffixText, startX + mainTextWidth, priceBaseline, subPaint);
		}
		canvas.drawText(priceText, startX, priceBaseline, mainPaint);
		//最后绘制横线价格
		if ("1".equals(mFlexibleStyleEntity.showComparePrice) && !TextUtils.isEmpty(comparePriceText) && comparePricePaint != null) {
			canvas.drawText(comparePriceText, comparePriceStartX, comparePriceBaseline, comparePricePaint);
		}
		//绘制图标
		if (iconDrawable != null) {
			// Centres the icon within the main price's text box.
			int startY = (int) (textTopMargin + ((priceRect.height() - iconDrawable.getIntrinsicHeight()) / 2));
			canvas.drawBitmap(iconDrawable.getBitmap(), suffix2StartX, startY, mainPaint);
		}
	}

	//设置小字体文字样式
	private void applySubTextStyle(String source, Typeface typeFace) {
		// Sets small-text size and colour for source "5", source "2" with style 3, source "6" and
		// source "0"; any other source returns and leaves subPaint as it was.
		int priceTextSize;
		int priceTextColor;
		if ("5".equals(source)) {
			// textSize * 5 / 8 uses integer division, e.g. 24 gives 15, before getMultipleSize
			// scales it.
			priceTextSize = mFlexibleStyleEntity.getMultipleSize(mFlexibleStyleEntity.textSize * 5 / 8);
			priceTextColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFFF0250F);
		} else if ("2".equals(source) && mFlexibleStyleEntity.style == 3) {
			priceTextSize = mFlexibleStyleEntity.getPriceTextSize();
			priceTextColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.priceTextColor, 0xFFF0250F);
		} else if ("6".equals(source)) {
			priceTextSize = mFlexibleStyleEntity.getTextSize();
			priceTextColor = 0xFF999999;
			if (mFlexibleStyleEntity.isBold == 1) {
				subPaint.setTypeface(FontsUtil.getTypeFace(getContext(), 4097));
			} else {
				subPaint.setTypeface(FontsUtil.getTypeFace(getContext()));
			}
		} else {
			if ("0".equals(source)) {
				// The same 5/8 ratio as source "5", e.g. a main size of 40 gives 25.
				priceTextSize = (int) (mFlexibleStyleEntity.getTextSize() * 0.625f);
				priceTextColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFFF0250F);
			} else {
				return;
			}
		}
		subPaint.setTextSize(priceTextSize);
		subPaint.setColor(priceTextColor);
		subPaint.setTypeface(typeFace);
	}

	//主文字颜色及中划线
	private void applyTextColor(String source, Typeface typeFace) {
		int textColor;
		boolean hasStrikeThroughText = false;
		// The source code selects the main colour's default; sources that have small text also
		// style subPaint, and an unknown source gets a fixed 0xFFF0250F.
		if ("0".equals(source) || "2".equals(source)
				|| "5".equals(source) || "6".equals(source)) {
			textColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFFF0250F);
			applySubTextStyle(source, typeFace);
		} else if ("1".equals(source)) {
			textColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFF999999);
			// Only source "1" strikes through the main price.
			hasStrikeThroughText = true;
		} else if ("3".equals(source)) {
			textColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFF333333);
		} else if ("4".equals(source)) {
			textColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xFF00418F);
		} else if ("8".equals(source)) {
			textColor = BabelColorUtils.parseColor(mFlexibleStyleEntity.priceTextColor, 0xFF6D45FF);
		} else {
			textColor = 0xFFF0250F;
		}
		mainPaint.setColor(textColor);
		// Set on every call, so a strikethrough from an earlier source "1" is cleared for other
		// sources.
		mainPaint.setStrikeThruText(hasStrikeThroughText);
	}

}
