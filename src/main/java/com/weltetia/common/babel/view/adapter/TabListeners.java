/*
 * Holds the callback interface that the product tab row uses to report a tab click with the tab
 * and its position.
 */
package com.weltetia.common.babel.view.adapter;

import com.weltetia.common.babel.model.entity.ProductTabEntity;

/**
 * 商品tab行的回调
 */
public class TabListeners {

    /** 点了另一个tab时回调 */
    public interface OnTabClickListener {
        void onTabClick(ProductTabEntity tabEntity, int position);
    }
}
