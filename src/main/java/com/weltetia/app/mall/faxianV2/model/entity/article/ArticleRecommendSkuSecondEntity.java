/*
 * The skus list starts empty, so callers can append without a null check; the floor type is fixed.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.util.ArrayList;

/**
 * 推荐商品楼层（第二种样式），每个商品一个 Article5Entity
 */
public class ArticleRecommendSkuSecondEntity implements IFloorEntity {
    public ArrayList<Article5Entity> skus = new ArrayList<Article5Entity>();

    @Override
    public int getFloorType() {
        return 1797;
    }
}
