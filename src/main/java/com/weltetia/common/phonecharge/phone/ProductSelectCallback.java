/*
 * Records the tapped product position on the flow fragment, then has the fragment apply it. The
 * position must be set before applySelectedProduct runs.
 */
package com.weltetia.common.phonecharge.phone;

/**
 * 流量商品列表中选中一个商品：记下位置并按它更新价格
 */
final class ProductSelectCallback implements OnProductSelectListener {
    final FlowChargeFragment fragment;

    ProductSelectCallback(FlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.selectedProductIndex = position;
        fragment.applySelectedProduct();
    }
}
