/*
 * Renders a price, an optional bean count and a trailing bean icon as one spanned text.
 * updateStyle stores the node config and applies its layout. updateContent does nothing until that
 * config is set; it then reads "mPrice" and "needBeansNum" from the content map, builds the plain
 * string, and lays size, colour and image spans over the offsets it recorded while building.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.BitmapSpan;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsTextView;

import java.util.Map;

public class FreelyBeanPrice extends AbsTextView {

    public FreelyBeanPrice(Context context) {
        super(context);
    }

    public FreelyBeanPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyBeanPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(@NonNull FreelyNodeCfg nodeCfg) {
        this.mKey = nodeCfg.key;
        this.mNodeCfg = nodeCfg;
        FreelyLayoutUtils.apply(this, mNodeCfg);
    }

    @Override
    public void updateContent(@NonNull Map<String, String> stringMap) {
        // Without a config from updateStyle there is no ratio to scale by, so the content is
        // ignored and the current text stays.
        if (mNodeCfg == null) {
            return;
        }

        if (!TextUtils.isEmpty(stringMap.get("mPrice"))) {
            StringBuilder builder = new StringBuilder(getContext().getString(R.string.babel_product_price_text, stringMap.get("mPrice")));

            // Offsets are taken from the plain builder before anything is appended. The decimal
            // span runs from just after the '.' to the end of the price: a six-character price
            // with '.' at index 3 scales indexes 4 and 5.
            int decimalPointIndex = builder.indexOf(".");
            int decimalPointEndIndex = builder.length();

            int needScoreStart = 0;
            if (!TextUtils.isEmpty(stringMap.get("needBeansNum"))) {
                needScoreStart = builder.length();
                builder.append("+" + stringMap.get("needBeansNum"));
            }

            // With needBeansNum "200" after that six-character price, needScoreStart is 6 and
            // "+200" makes the length 10. span1Pos is then 11, the second of the two appended
            // spaces, which the bean bitmap replaces.
            int span1Pos = builder.length() + 1;
            builder.append("  ");

            SpannableStringBuilder spBuilder = new SpannableStringBuilder(builder);
            // The first character of the formatted price is scaled by mainPriceUnitRatio; a zero
            // or negative ratio falls back to 1, which leaves the size unchanged.
            spBuilder.setSpan(new RelativeSizeSpan(mNodeCfg.mainPriceUnitRatio > 0 ? mNodeCfg.mainPriceUnitRatio : 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (decimalPointIndex > 0) {
                if (needScoreStart + 1 <= spBuilder.length()) {
                    spBuilder.setSpan(new RelativeSizeSpan(mNodeCfg.mainPriceUnitRatio > 0 ? mNodeCfg.mainPriceUnitRatio : 1), decimalPointIndex + 1, decimalPointEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (needScoreStart > 0) {
                if (needScoreStart + 1 <= spBuilder.length()) {
                    // builder already holds the two spaces here, so the grey span covers the
                    // "+count" and both spaces, indexes 6 to 12 in the example.
                    spBuilder.setSpan(new ForegroundColorSpan(0xFF999999), needScoreStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            Bitmap beansBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_jingdou_big);
            if (span1Pos >= 0 && (span1Pos + 1) <= spBuilder.length()) {
                spBuilder.setSpan(new BitmapSpan(getContext(), beansBmp), span1Pos, span1Pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            setText(spBuilder);
        } else {
            // A missing or empty price clears the text, including any bean count.
            setText("");
        }
    }

    @Override
    public int getType() {
        return 4;
    }
}
