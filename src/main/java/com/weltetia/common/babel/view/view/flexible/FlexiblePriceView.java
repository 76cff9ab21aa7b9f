/*
 * Price display built on BabelPriceView, with vertical layout, compare price, alignment and type
 * set from the style entity. initView(String) stores a style id that initView(FlexibleStyleEntity)
 * hands to the primary drawer, so the string overload must be called first for the id to take
 * effect. update shows the keyed flexibleData value as the main price and the product's
 * getPcpPrice as the secondary text.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.weltetia.common.babel.common.utils.price.PriceTextHelper;
import com.weltetia.common.babel.common.utils.price.style.FlexibleStyleAdapter;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.view.view.BabelPriceView;

public class FlexiblePriceView extends BabelPriceView implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String styleId;

    public FlexiblePriceView(Context context) {
        super(context);
        priceStyleAdapter = new FlexibleStyleAdapter(context, primaryPaint);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        //竖排显示
        setVertical("1".equals(mFlexibleStyleEntity.comparePriceStyle));
        //是否显示对比价
        setSecondaryShown("1".equals(mFlexibleStyleEntity.showComparePrice));
        //文本对齐方式
        setTextAlign(mFlexibleStyleEntity.textAlign);
        // A non-numeric or null source leaves the type at -1 instead of throwing.
        int value = -1;
        try {
            value = Integer.parseInt(mFlexibleStyleEntity.source);
        } catch (NumberFormatException ignored) { }
        setType(value);

        if (hasPrimary()) {
            // styleId is still null here unless initView(String) ran earlier.
            primaryDrawer.setStyleId(styleId);
            primaryDrawer.applyStyle(flexibleStyleEntity);
        }

        if (isSecondaryShown()) {
            // A new secondary drawer is created only when the compare price is enabled.
            secondaryDrawer = new PriceTextHelper(getContext(), secondaryPaint, true);
            secondaryDrawer.applyStyle(flexibleStyleEntity);
        }

    }


    @Override
    public void initView(String styleId) {
        this.styleId = styleId;
    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        String priceText = productEntity.flexibleData == null ? null : productEntity.flexibleData.get(mFlexibleStyleEntity.key);
        setText(priceText);
        // The compare price appears only next to a non-empty main price; otherwise the secondary
        // text is set to an empty string.
        setSecondaryText(!TextUtils.isEmpty(priceText) ? productEntity.getPcpPrice() : "");
    }
}
