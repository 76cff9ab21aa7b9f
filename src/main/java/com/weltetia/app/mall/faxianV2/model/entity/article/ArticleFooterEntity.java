/*
 * Holds the like flag, like count, comment count and list footer state, all starting at zero,
 * under a fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 点赞、评论数量的实体类
 *
 */
public class ArticleFooterEntity implements IFloorEntity {    //点赞、评论的数量
    public int hasLiked = 0;
    public int likeNum = 0;
    public int commentNum = 0;
    /** 列表底部的状态：0 可加载更多，1 加载中，2 没有更多，3 加载失败 */
    public int footState = 0;

    @Override
    public int getFloorType() {
        return 1549;
    }
}
