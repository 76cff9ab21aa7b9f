/*
 * Product element view whose initView also accepts a flexible entity, besides FloorView's style-id
 * form.
 */
package com.weltetia.common.babel.presenter.contract;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;

/**
 * 无限下拉自由样式里的商品元素视图：先按元素的样式布局，再填入商品。
 */
public interface BabelView2 extends FloorView<ProductEntity> {
    void initView(WuxianFlexibleEntity flexibleEntity);
}
