package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 文章所属频道楼层
 */
public class ArticlePinDaoEntity implements IFloorEntity {
    public String tabName;
    public String introduce;
    public String image;

    @Override
    public int getFloorType() {
        return 1809;
    }
}
