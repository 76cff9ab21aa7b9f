/*
 * Keeps two styles, one for the currency symbol and one for the price text, and turns a text into
 * two BabelPriceEntity segments measured with the shared paint. setBounds then places the segments
 * left to right on one shared baseline, and callers read them through getPriceEntities to draw
 * them. applyStyle changes sizes and colour in place on both styles.
 */
package com.weltetia.common.babel.common.utils.price;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BabelPriceEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行价格：小号的货币符号加价格文本（对比价带中划线），按给定区域左对齐、垂直居中排好
 */
public class PriceDrawer {
    private final Paint paint;
    private final BabelPriceEntity symbolStyle;
    private final BabelPriceEntity priceStyle;
    private final String currencySymbol;
    private final boolean strikeThru;
    private String styleId;
    private final List<BabelPriceEntity> entities = new ArrayList<>();

    public PriceDrawer(Paint paint, String currencySymbol, float textSize, int textColor, boolean strikeThru) {
        this.paint = paint;
        this.currencySymbol = currencySymbol;
        this.strikeThru = strikeThru;
        // The strike-through flag goes into both styles, so a compare-price drawer strikes through
        // its symbol as well as its number.
        priceStyle = new BabelPriceEntity().setTextSize(textSize).setTextColor(textColor).setStrikeThruText(strikeThru);
        // 对比价的符号与价格同号，售价的符号小一号
        symbolStyle = new BabelPriceEntity(priceStyle).setTextSize(strikeThru ? textSize : textSize * 0.6f).setStrikeThruText(strikeThru);
    }

    /**
     * 空文本清空这一行
     */
    public void setText(String text) {
        entities.clear();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The symbol segment is added first, so setBounds puts it at bounds.left and the price
        // text directly after it.
        entities.add(new BabelPriceEntity(symbolStyle).setStrikeThruText(symbolStyle.isStrikeThruText()).setText(currencySymbol));
        entities.add(new BabelPriceEntity(priceStyle).setStrikeThruText(priceStyle.isStrikeThruText()).setText(text));
        for (BabelPriceEntity entity : entities) {
            // Each segment gets computeWH with the shared paint here, before any layout;
            // getContentWidth and setBounds later read getWidth from these segments.
            entity.computeWH(paint);
        }
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * 弹性楼层的字号（px）与颜色：售价取 priceTextSize/priceTextColor，对比价取
     * comparePriceFont/comparePriceColor；没给的保持原样
     */
    public void applyStyle(FlexibleStyleEntity entity) {
        float size = 0;
        String color;
        if (strikeThru) {
            // The compare size is used only when comparePriceFont is all digits. Otherwise size
            // stays 0 and the current sizes are kept; a sale-price size of 0 or less also keeps
            // them.
            if (entity.comparePriceFont != null && entity.comparePriceFont.matches("\\d+")) {
                size = entity.getCompareTextSize();
            }
            color = entity.comparePriceColor;
        } else {
            size = entity.getPriceTextSize();
            color = entity.priceTextColor;
        }
        if (size > 0) {
            priceStyle.setTextSize(size);
            // Same symbol rule as the constructor: the compare price uses equal sizes, and the
            // sale price uses 0.6 of the price size, so a 20 px price gets a 12 px symbol.
            symbolStyle.setTextSize(strikeThru ? size : size * 0.6f);
        }
        // The symbol and the price always end up with the same colour. The current price colour is
        // passed as the second argument.
        int textColor = BabelColorUtils.parseColor(color, priceStyle.getTextColor());
        priceStyle.setTextColor(textColor);
        symbolStyle.setTextColor(textColor);
    }

    public List<BabelPriceEntity> getPriceEntities() {
        return entities;
    }

    public float getContentWidth() {
        float width = 0;
        for (BabelPriceEntity entity : entities) {
            width += entity.getWidth();
        }
        return width;
    }

    /**
     * 从 bounds 左边依次排开；文本的 top 是绘制的基线，各段共用最大字号的基线
     */
    public void setBounds(RectF bounds) {
        float left = bounds.left;
        // The baseline is worked out at the price text size, which is never smaller than the
        // symbol size, so the smaller symbol sits on the price's baseline. This call leaves the
        // shared paint set to the price size.
        paint.setTextSize(priceStyle.getTextSize());
        float baseline = PricePaintUtils.getBaseline(paint, bounds);
        for (BabelPriceEntity entity : entities) {
            entity.setLeft(left).setTop(baseline);
            left += entity.getWidth();
        }
    }
}
