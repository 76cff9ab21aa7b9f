/*
 * Carries an ad item for a floor: an image that starts as an empty string, a jump target and an
 * author id, under a fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 广告item的实体类
 *
 */
public class ArticleAdEntity implements IFloorEntity {
    public String img = "";       //图片
    public JumpEntity jump;    //跳转
    public String authorId;    //作者id

    @Override
    public int getFloorType() {
        return 1554;
    }
}
