package com.weltetia.common.phonecharge.charge.presenter.adapter;

import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;

/**
 * Told when a cell of NineGridAdapter is tapped: a phone amount (the custom amount cell apart), or
 * a data-pack amount, which for a special pack goes on to the special-pack screen.
 */
public interface ProductSelectListener {
    void onPhonePriceClick(PczPriceList.SkuListEntity sku, int position);

    void onCustomClick(PczPriceList.SkuListEntity sku, int group, int position);

    void onFlowItemClick(RscFlowProduct.FaceProductsBean faceProduct, boolean needGoto, int position, int selectedPos);
}
