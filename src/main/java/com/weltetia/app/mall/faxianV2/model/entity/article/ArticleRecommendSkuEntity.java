/*
 * Groups the recommended products shown at the bottom of the free-matching page; the constructor
 * sets skus to an empty list rather than null.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.util.ArrayList;

/**
 * 自由搭配页底部商品推荐实体
 *
 */
public class ArticleRecommendSkuEntity implements IFloorEntity {

    public ArrayList<Article5Entity> skus;

    public ArticleRecommendSkuEntity() {
        skus = new ArrayList<>();
    }

    @Override
    public int getFloorType() {
        return 1796;
    }
}
