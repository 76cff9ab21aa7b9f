/*
 * Like-floor state read by whatever binds the floor; the floor type is a fixed id.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 文章点赞楼层
 */
public class ArticleZanEntity implements IFloorEntity {
    /** 1 为已赞 */
    public int hasLiked;
    /** 点赞数文案，为空时显示“赞” */
    public String likeNumStr;

    @Override
    public int getFloorType() {
        return 1802;
    }
}
