/*
 * Draws one product price line straight onto the canvas, styled by the style entity's sub-type.
 * Sub-type "1" draws the currency symbol and the decimal part in a smaller paint on either side of
 * the integer part. Sub-type "2" draws a struck-through price, and sub-types "3" and "4" draw the
 * price followed by an optional icon bitmap. initView(WuxianFlexibleEntity) must run first,
 * because it builds the paints and the icon that update and onDraw read. update picks the price
 * field for the sub-type, hides the view when that field is empty, and caches the text, widths and
 * font metrics that drawContent lays out inside the measured size.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;
import com.weltetia.jdsdk.utils.FontsUtil;

public class WuxianFlexiblePriceView extends View implements BabelView2 {

    /**
     * Set by initView and read by every later step, so update or drawing before initView fails on
     * a null entity.
     */
    private WuxianFlexibleEntity styleEntity;

    private String priceText;
    private Paint.FontMetrics priceFontMetrics;
    private Paint pricePaint;

    private String secondaryText;
    private Paint.FontMetrics symbolFontMetrics;
    private Paint symbolPaint;
    /**
     * For sub-type "1" only: index 0 holds the currency symbol and index 1 holds the decimal part
     * with its dot, or an empty string.
     */
    private String[] priceParts = new String[2];

    private String mStyle;
    private String pcpPriceText;
    private Paint.FontMetrics pcpFontMetrics;
    private Paint strikePaint;//划线价
    private BitmapDrawable iconDrawable;

    private float priceTextWidth = 0;
    /**
     * Horizontal space of the icon plus the price and symbol parts. update recomputes it from
     * zero, and drawContent uses it to centre the content and to place the struck price.
     */
    private float totalWidth = 0;
    private float pcpTextWidth = 0;
    private float symbolWidth = 0;

    public WuxianFlexiblePriceView(Context context) {
        super(context);
    }

    @Override
    public void initView(WuxianFlexibleEntity styleEntity) {
        this.styleEntity = styleEntity;

        initPaints();
    }

    /**
     * Order matters here: pricePaint must exist before applyPriceStyle sets its colour, and
     * strikePaint is only created for sub-type "2".
     */
    private void initPaints() {
        //价格画笔
        pricePaint = new Paint();
        pricePaint.setStyle(Paint.Style.FILL);
        pricePaint.setTextSize(styleEntity.getPriceSize());
        pricePaint.setStrokeWidth(10f);
        pricePaint.setDither(true);
        pricePaint.setAntiAlias(true);

        Typeface tf;
        // The bold flag takes precedence, so a bold sub-type "2" entity gets the bold typeface for
        // pricePaint, while strikePaint still uses typeface 4098.
        if (styleEntity.isBold == 1) {
            tf = FontsUtil.getTypeFace(getContext(), 4097);
        } else if("2".equals(styleEntity.subType)) {
            tf = FontsUtil.getTypeFace(getContext(), 4098);
        } else {
            tf = FontsUtil.getTypeFace(getContext());
        }
        pricePaint.setTypeface(tf);

        if("2".equals(styleEntity.subType)) {
            strikePaint = new Paint();
            strikePaint.setColor(BabelColorUtils.parseColor(styleEntity.priceColor, 0xFF999999));
            strikePaint.setStyle(Paint.Style.FILL);
            strikePaint.setStrokeWidth(10f);
            strikePaint.setTextSize(styleEntity.getPriceSize());
            strikePaint.setAntiAlias(true);
            strikePaint.setStrikeThruText(true);
            strikePaint.setTypeface(FontsUtil.getTypeFace(getContext(), 4098));
        } else {
            strikePaint = null;
        }

        applyPriceStyle(styleEntity.subType, tf);

        // Sub-type "3" gets an icon only when showPlusTag is 1; sub-type "4" always gets one.
        // Every other case clears the icon, so update adds no icon width for it.
        if("3".equals(styleEntity.subType) && styleEntity.showPlusTag == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_plus_icon);
            iconDrawable = new BitmapDrawable(getResources(), bitmap);
        } else if ("4".equals(styleEntity.subType)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_fans_icon);
            iconDrawable = new BitmapDrawable(getResources(), bitmap);
        } else {
            iconDrawable = null;
        }
    }

    /**
     * Each known style id parses priceColor with its own fallback colour. An unknown id ignores
     * priceColor and uses a fixed colour. Strike-through is turned on for "2" and off for every
     * other id. Only "1" builds the symbol paint.
     */
    private void applyPriceStyle(String styleId, Typeface tf) {
        int priceColor;
        boolean isStrike = false;
        if ("1".equals(styleId)) {
            priceColor = BabelColorUtils.parseColor(styleEntity.priceColor, 0xFFF0250F);
            initSymbolPaint(styleId, tf);
        } else if("2".equals(styleId)) {
            priceColor = BabelColorUtils.parseColor(styleEntity.priceColor, 0xFF999999);
            isStrike = true;
        } else if ("3".equals(styleId)) {
            priceColor = BabelColorUtils.parseColor(styleEntity.priceColor, 0xFF333333);
        } else if ("4".equals(styleId)) {
            priceColor = BabelColorUtils.parseColor(styleEntity.priceColor, 0xFF6D45FF);
        } else {
            priceColor = 0xFFF0250F;
        }
        pricePaint.setColor(priceColor);
        pricePaint.setStrikeThruText(isStrike);
    }

    private void initSymbolPaint(String styleId, Typeface tf) {
        symbolPaint = new Paint();
        symbolPaint.setStyle(Paint.Style.FILL);
        int symbolSize;
        int symbolColor;
        if ("1".equals(styleId)) {
            // The smaller symbol text is 0.625 of the price size, so a price size of 32 px gives
            // 20 px.
            symbolSize = (int) (styleEntity.getPriceSize() * 0.625f);
            symbolColor = BabelColorUtils.parseColor(styleEntity.priceColor, 0xFFF0250F);
        } else {
            // Any other id leaves no symbol paint and returns before any styling is applied.
            symbolPaint = null;
            return;
        }

        symbolPaint.setTextSize(symbolSize);
        symbolPaint.setColor(symbolColor);
        symbolPaint.setStrokeWidth(10f);
        symbolPaint.setAntiAlias(true);
        symbolPaint.setTypeface(tf);
    }

    @Override
    public void initView(String style) {
        mStyle = style;
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        // Reset so that the icon and price widths from this product replace those of the previous
        // one instead of adding up.
        totalWidth = 0;
        String price = "";
        if ("1".equals(styleEntity.subType)) {
            price = entity.pPrice;
        } else if ("2".equals(styleEntity.subType)) {
            price = entity.pcpPrice;
        } else if ("3".equals(styleEntity.subType)) {
            price = entity.plusPrice;
        } else if ("4".equals(styleEntity.subType)) {
            price = entity.fansPrice;
        }

        // A null or empty price hides the view and returns before any text or width is recomputed.
        if (TextUtils.isEmpty(price)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Splits at the first dot. For example "199.90" gives priceText "199" and priceParts[1]
        // ".90", while "25" gives priceText "25" and an empty decimal part.
        if ("1".equals(styleEntity.subType)) {
            int index = price.indexOf(".");
            priceParts[0] = getContext().getString(com.weltetia.common.R.string.yangjiao);

            if (index != -1) {
                priceParts[1] = price.substring(index);
                priceText = price.substring(0, index);
            } else {
                priceParts[1] = "";
                priceText = price;
            }
        } else {
            // Other sub-types draw the symbol and the whole price as one string in pricePaint.
            priceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + price;
        }

        // The struck price needs both a strike paint (sub-type "2" only) and a non-empty pcpPrice.
        // Otherwise strikePaint is cleared, and drawContent checks it before drawing.
        if (strikePaint != null && !TextUtils.isEmpty(entity.pcpPrice)) {
            pcpPriceText = getContext().getString(com.weltetia.common.R.string.yangjiao) + entity.pcpPrice;
            pcpFontMetrics = strikePaint.getFontMetrics();
            pcpTextWidth = strikePaint.measureText(pcpPriceText);
        } else {
            strikePaint = null;
        }

        if (symbolPaint != null) {
            symbolFontMetrics = symbolPaint.getFontMetrics();
            if ("1".equals(styleEntity.subType)) {
                // The symbol width covers both small parts, so the later total and icon position
                // leave room for the symbol before the integer and the decimals after it.
                symbolWidth = symbolPaint.measureText(priceParts[0]);
                symbolWidth += symbolPaint.measureText(priceParts[1]);
            } else {
                symbolWidth = symbolPaint.measureText(secondaryText);
            }
        }

        priceFontMetrics = pricePaint.getFontMetrics();
        priceTextWidth = pricePaint.measureText(priceText);
        // The icon takes its intrinsic width plus a 1dp gap.
        if (iconDrawable != null) {
            totalWidth += iconDrawable.getIntrinsicWidth()
                    + DensityUtils.dip2px(getContext(), 1f);
        }

        // Sub-type "2" never has an icon, so its totalWidth stays 0, and its centring is driven by
        // pcpTextWidth alone.
        if (!"2".equals(styleEntity.subType)) {
            totalWidth += priceTextWidth + symbolWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    /**
     * Uses only values cached by update, so update must have run with a non-empty price before the
     * first draw.
     */
    private void drawContent(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float pcpStartX = 0;
        float startX = 0;
        float plusStartX = 0;

        // priceAlign "2" centres the content; any other value starts it at x = 0.
        if ("2".equals(styleEntity.priceAlign)) {//居中
            if ("2".equals(styleEntity.subType) && !TextUtils.isEmpty(pcpPriceText)) {
                // If 10dp converts to 30 px, a width of 300 with totalWidth 0 and pcpTextWidth 90
                // gives startX (300 - 0 - 30 - 90) / 2 = 90 and pcpStartX 90 + 0 + 30 = 120.
                startX = (width - totalWidth - DensityUtils.dip2px(getContext(), 10f) - pcpTextWidth) / 2f;
                pcpStartX = startX + totalWidth + DensityUtils.dip2px(getContext(), 10f);
            } else {
                startX = (width - totalWidth) / 2f;
            }
        } else {
            // With left alignment the struck price follows the total width after a 10dp gap.
            pcpStartX = totalWidth + DensityUtils.dip2px(getContext(), 10f);
        }

        // The icon is placed after the integer text, both symbol parts and a 1dp gap, measured
        // from startX before the symbol shift below.
        plusStartX = priceTextWidth + startX + DensityUtils.dip2px(getContext(), 1f) + symbolWidth;

        Rect rect = new Rect();
        rect.set(0, 0, width, height);

        // Centres the price text's ascent-to-descent box vertically. For example, a height of 60
        // with ascent -30 and descent 8 gives a baseline of (60 + 30 - 8) / 2 = 41.
        int baseline = (int) ((rect.bottom + rect.top - priceFontMetrics.ascent - priceFontMetrics.descent) / 2f);

        //绘制左侧￥
        if ("1".equals(styleEntity.subType))  {
            // The symbol sits at startX and the decimals after the symbol and integer widths.
            // startX is then moved past the symbol so that the integer part is drawn between them.
            canvas.drawText(priceParts[0], startX, baseline, symbolPaint);
            canvas.drawText(priceParts[1], startX + symbolPaint.measureText(priceParts[0]) + priceTextWidth, baseline, symbolPaint);
            startX += symbolPaint.measureText(priceParts[0]);
        }

        // Sub-type "2" draws only the struck price. Every other case draws the price text and then
        // the icon, centred vertically using the view height.
        if ("2".equals(styleEntity.subType) && !TextUtils.isEmpty(pcpPriceText) && strikePaint != null) {
            canvas.drawText(pcpPriceText, pcpStartX, baseline, strikePaint);
        } else {
            canvas.drawText(priceText, startX, baseline, pricePaint);
            if (iconDrawable != null) {
                if (iconDrawable.getBitmap() != null) {
                    int top = (rect.height() - iconDrawable.getIntrinsicHeight()) / 2;
                    canvas.drawBitmap(iconDrawable.getBitmap(), plusStartX, top, pricePaint);
                }
            }
        }
    }
}
