/*
 * Channel floor data (tab name, introduction, image and jump), tagged with its own fixed floor
 * type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 文章所属频道楼层
 */
public class ArticlePinDaoEntity implements IFloorEntity {
    public String tabName;
    public String introduce;
    public String image;
    public JumpEntity jump;

    @Override
    public int getFloorType() {
        return 1809;
    }
}
