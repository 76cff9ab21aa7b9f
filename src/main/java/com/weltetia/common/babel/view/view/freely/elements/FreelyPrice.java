/*
 * Lays out a sale price and an optional struck-through compare price, either side by side or
 * stacked. updateStyle builds the price view with font, strikeout and layout from the config, adds
 * the compare view only when showComparePrice is 1, and sets orientation and gravity.
 * updateContent passes the "mPrice" value to handlePrice and handleSubPrice. handlePrice builds
 * one spanned string from an optional price label, the formatted price, a stage suffix for mark 3
 * and a trailing icon chosen by getImageSpan. It then styles each part by the offset recorded for
 * it.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.BitmapSpan;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsLinearLayout;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.Map;

public class FreelyPrice extends AbsLinearLayout implements FreelyElement {

    private TextView mPriceView;
    private TextView subPriceView;

    /**
     * These are values of the config's mark field: 3 appends a text suffix, and the others pick an
     * icon in getImageSpan.
     */
    private static final int MART_TYPE_1 = 1;//plus
    private static final int MART_TYPE_2 = 2;//sam
    private static final int MART_TYPE_3 = 3;//stage
    private static final int MART_TYPE_4 = 4;//fans
    private static final int MART_TYPE_5 = 5;//新用户专享
    private static final int MART_TYPE_6 = 6;//企业报价

    public FreelyPrice(Context context) {
        this(context, null);
    }

    public FreelyPrice(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreelyPrice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(@NonNull FreelyNodeCfg nodeCfg) {

        this.mKey = nodeCfg.key;
        this.mNodeCfg = nodeCfg;

        mPriceView = new TextView(getContext());
        FreelyLayoutUtils.apply(mPriceView, mNodeCfg);
        // A bold value of 1 selects font style 4097; anything else selects 4099.
        FontsUtil.changeTextFont(mPriceView, mNodeCfg.bold == 1 ? 4097 : 4099);
        if (mNodeCfg.strikeout == 1) {//删除线
            mPriceView.setPaintFlags(mPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        addView(mPriceView);

        // comparePriceStyle 1 stacks the compare price under the price; any other value places it
        // to the right.
        setOrientation(mNodeCfg.comparePriceStyle == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        if (mNodeCfg.showComparePrice == 1) {
            subPriceView = new TextView(getContext());
            subPriceView.setTextColor(BabelColorUtils.parseColor(mNodeCfg.comparePriceColor, 0xFF333333));
            // Config font sizes are used at one third as dip, so 36 gives 12dip.
            subPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mNodeCfg.comparePriceFont / 3);
            subPriceView.setLines(1);
            FontsUtil.changeTextFont(subPriceView, 4099);
            subPriceView.setPaintFlags(subPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            subPriceView.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10dp gap is only applied when the two views sit side by side.
            layoutParams.leftMargin = (mNodeCfg.comparePriceStyle != 1 ? DensityUtils.dip2px(10) : 0);
            addView(subPriceView, layoutParams);
        }

        // not center,default left
        int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // align 2 centres and 3 right-aligns; any other value keeps left alignment with vertical
        // centring.
        if (nodeCfg.align == 2) {
            gravity = Gravity.CENTER;
        } else if (nodeCfg.align == 3) {
            gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        setGravity(gravity);
    }

    @Override
    public void updateContent(@NonNull Map<String, String> stringMap) {
        // The config is required; without it neither view changes.
        if (mNodeCfg == null) {
            return;
        }

        String priceStr = stringMap.get("mPrice");
        handlePrice(priceStr, stringMap);
        handleSubPrice(priceStr, stringMap);
    }

    private void handlePrice(String priceStr, Map<String, String> stringMap) {
        if (mPriceView == null) {
            return;
        }

        if (!TextUtils.isEmpty(priceStr)) {
            // When priceTextStyle is 1 and the map has "priceText", that label is prefixed to the
            // formatted price. Its length becomes the offset where the price starts; otherwise
            // that offset is 0.
            StringBuilder builder = new StringBuilder(mNodeCfg.priceTextStyle == 1 && stringMap.get("priceText") != null ? stringMap.get("priceText") + getContext().getString(R.string.babel_product_price_text, stringMap.get("mPrice")) :
                    getContext().getString(R.string.babel_product_price_text, stringMap.get("mPrice")));
            int priceTextLength = mNodeCfg.priceTextStyle == 1 && stringMap.get("priceText") != null ? stringMap.get("priceText").length() : 0;

            // Offsets come from the plain text before any suffix is added. For example, label
            // "Only" plus a six-character price with '.' at its index 3 puts '.' at 7, the
            // fraction at 8 to 10, and the price's first character at 4.
            int decimalPointIndex = builder.indexOf(".");
            int decimalPointEndIndex = builder.length();

            int span1Pos = 0;
            int needScoreStart = 0;

            // Only mark 3 appends the stage text; its start offset feeds the 0.625 span below.
            if (mNodeCfg.mark == MART_TYPE_3) {
                needScoreStart = builder.length();
                builder.append(getContext().getString(R.string.babel_flexible_price_stage));
            }

            ImageSpan iconSpan = getImageSpan(mNodeCfg.mark);

            // With mark 1 in the example, span1Pos is 11 and the length becomes 12, so the icon
            // replaces the second appended space.
            if (iconSpan != null) {
                span1Pos = builder.length() + 1;
                builder.append("  ");
            }

            SpannableStringBuilder spBuilder = new SpannableStringBuilder(builder);

            // The label gets an absolute size of priceTextSize/3 dip and its own colour,
            // defaulting to 0xFF333333.
            if (priceTextLength > 0 && priceTextLength <= spBuilder.length()) {
                spBuilder.setSpan(new AbsoluteSizeSpan(mNodeCfg.priceTextSize / 3, true), 0, priceTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spBuilder.setSpan(new ForegroundColorSpan(BabelColorUtils.parseColor(mNodeCfg.priceTextColor, 0xFF333333)), 0, priceTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The first character of the price, just after the label, is scaled by
            // mainPriceUnitRatio, which falls back to 1 when it is not positive.
            if (priceTextLength + 1 <= spBuilder.length()) {
                spBuilder.setSpan(new RelativeSizeSpan(mNodeCfg.mainPriceUnitRatio > 0 ? mNodeCfg.mainPriceUnitRatio : 1), priceTextLength, priceTextLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (decimalPointIndex > 0) {
                if (decimalPointIndex + 1 <= spBuilder.length()) {
                    spBuilder.setSpan(new RelativeSizeSpan(mNodeCfg.mainPriceUnitRatio > 0 ? mNodeCfg.mainPriceUnitRatio : 1), decimalPointIndex + 1, decimalPointEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (needScoreStart > 0) {
                if (needScoreStart + 2 <= spBuilder.length()) {
                    // Only the first two characters of the stage text are shrunk to 0.625 of the
                    // size.
                    spBuilder.setSpan(new RelativeSizeSpan(0.625f), needScoreStart, needScoreStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // span1Pos stays 0 when no icon was appended, so this guard skips the span.
            if (iconSpan != null && span1Pos > 0) {
                if (span1Pos + 1 <= spBuilder.length()) {
                    spBuilder.setSpan(iconSpan, span1Pos, span1Pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mPriceView.setText(spBuilder);
        } else {
            mPriceView.setText("");
        }
    }

    private void handleSubPrice(String priceStr, Map<String, String> stringMap) {
        if (subPriceView == null) {
            return;
        }

        // The compare price shows only when both the sale price and "cPrice" are non-empty, and
        // uses the same string resource for formatting; otherwise it is cleared.
        if (mNodeCfg.showComparePrice == 1 && !TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(stringMap.get("cPrice"))) {
            subPriceView.setText(getContext().getString(R.string.babel_product_price_text, stringMap.get("cPrice")));
        } else {
            subPriceView.setText("");
        }
    }

    @Nullable
    private ImageSpan getImageSpan(int markType) {
        Bitmap plusBmp = null;
        switch (markType) {
            case MART_TYPE_1: {
                plusBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_plus_icon);
                break;
            }

            case MART_TYPE_2: {
                plusBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_sam_icon);
                break;
            }

            case MART_TYPE_4: {
                plusBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_flexible_fans_icon);
                break;
            }

            case MART_TYPE_5: {
                plusBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_newer_price);
                break;
            }

            case MART_TYPE_6: {
                plusBmp = BitmapFactory.decodeResource(getResources(), R.drawable.babel_enterprise_price);
               break;
            }
        }
        return plusBmp != null ? new BitmapSpan(getContext(), plusBmp) : null;
    }

    @Override
    public int getType() {
        return 4;
    }
}
