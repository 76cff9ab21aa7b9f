/*
 * Holds one recommended product for the free-matching recommendation area, with its image, sku,
 * price, title text and jump target, under a fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 自由搭配的推荐商品区域的单个子类实体
 *
 */
public class Article5Entity implements IFloorEntity {
    public JumpEntity jump;
    public String img;
    public String skuId;
    public String price;
    //推荐商品的标题
    public String desc;

    @Override
    public int getFloorType() {
        return 1793;
    }
}
