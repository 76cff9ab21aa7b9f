/*
 * Carries no data; only its fixed floor type matters.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 文章末尾的分隔楼层，列表有底部视图时补在最后
 */
public class ArticleHuiDivEntity implements IFloorEntity {

    @Override
    public int getFloorType() {
        return 1804;
    }
}
