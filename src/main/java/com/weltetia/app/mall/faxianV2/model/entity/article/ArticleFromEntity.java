package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 文章来源楼层
 */
public class ArticleFromEntity implements IFloorEntity {
    public String text;

    @Override
    public int getFloorType() {
        return 1803;
    }
}
