/*
 * Product view that also accepts a FlexibleStyleEntity to lay itself out before update.
 */
package com.weltetia.common.babel.presenter.contract;

import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;

/**
 * 自由楼层里的商品视图：先按自由样式布局，再填入商品。
 */
public interface FlexibleStyleView extends FloorView<ProductEntity> {
    void initView(FlexibleStyleEntity flexibleStyleEntity);
}
