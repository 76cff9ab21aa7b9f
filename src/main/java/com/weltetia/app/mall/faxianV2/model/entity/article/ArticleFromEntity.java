/*
 * Source-line floor that holds a label and a jump; getFloorType returns a fixed id that marks this
 * kind of floor.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 文章来源楼层
 */
public class ArticleFromEntity implements IFloorEntity {
    public String text;
    public JumpEntity jump;

    @Override
    public int getFloorType() {
        return 1803;
    }
}
