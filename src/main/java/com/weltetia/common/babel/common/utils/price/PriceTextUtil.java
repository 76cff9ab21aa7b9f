/*
 * Puts product names and prices into views. A plain TextView price is the resource currency symbol
 * followed by the price string, optionally with a scaled symbol span. applyPriceStyle sets the
 * sale price on a BabelPriceView and adds a struck-through compare price when the product allows
 * it.
 */
package com.weltetia.common.babel.common.utils.price;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.price.style.PriceStyleAdapter;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.BabelPriceView;

/**
 * 商品卡片的名称和价格
 */
public class PriceTextUtil {

    /**
     * 价格前加货币符号；没有价格时显示暂无报价
     */
    public static void setPriceText(TextView textView, String price) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(price)) {
            textView.setText(com.weltetia.app.mall.R.string.no_price);
        } else {
            textView.setText(textView.getContext().getString(R.string.yangjiao) + price);
        }
    }

    /**
     * 同上，货币符号按 symbolScale 缩放（如 0.8 为价格字号的八成）
     */
    public static void setPriceText(TextView textView, String price, float symbolScale) {
        // The plain text is set first and then wrapped in a SpannableString, so the span covers
        // exactly the symbol characters at the start.
        setPriceText(textView, price);
        // An empty price shows the no-price message instead, which has no symbol, so the span is
        // added only when a price exists.
        if (textView != null && !TextUtils.isEmpty(price)) {
            SpannableString text = new SpannableString(textView.getText());
            text.setSpan(new RelativeSizeSpan(symbolScale), 0, textView.getContext().getString(R.string.yangjiao).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(text);
        }
    }

    /**
     * 商品的京东价
     */
    public static void setProductPrice(TextView textView, ProductEntity product) {
        // product must not be null here; a null textView is still ignored by setPriceText.
        setPriceText(textView, product.getpPrice());
    }

    public static void applyNameStyle(ProductEntity model, TextView nameView) {
        if (model == null || nameView == null) {
            return;
        }
        nameView.setText(model.getName());
    }

    /**
     * 售价一行；楼层配置了京东价（jdPrice 为 1）且对比价与售价不同时，旁边画带中划线的对比价。
     * 先由调用方 setStyle 定好版式
     */
    public static void applyPriceStyle(BabelPriceView priceView, ProductEntity model) {
        if (priceView == null || model == null) {
            return;
        }
        priceView.setType(PriceStyleAdapter.TYPE_PRICE);
        priceView.setText(model.getpPrice());
        // The compare price is shown only when jdPrice is 1 and shouldHidePcpPrice returns false.
        // setSecondaryShown is called in both cases, so a compare price shown earlier is turned
        // off.
        boolean showCompare = model.getJdPrice() == 1 && !model.shouldHidePcpPrice();
        priceView.setSecondaryShown(showCompare);
        if (showCompare) {
            priceView.setSecondaryType(PriceStyleAdapter.TYPE_COMPARE);
            priceView.setSecondaryText(model.getPcpPrice());
        }
        priceView.invalidate();
    }
}
