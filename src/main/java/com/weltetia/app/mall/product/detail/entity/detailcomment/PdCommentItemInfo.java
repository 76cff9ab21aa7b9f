package com.weltetia.app.mall.product.detail.entity.detailcomment;

import java.util.List;

/**
 * 商品详情页，评论项目结点
 *
 */
public class PdCommentItemInfo {

    /**
     * Plain data holder for one comment. Until assigned, the counts and commentId are 0 and the
     * strings and pictureInfoList are null.
     */
    public List<PdCommentPictureInfo> pictureInfoList; // 用户晒单图片地址集合
    public String commentData; // 评论内容
    public String commentDate; // 评论的日期
    public int commentScore; // 评论得星数目
    public String userNickName; // 用户昵称
    public String orderType; // 购买类型
    public int replyCnt; // 该评论的回复的数量
    public int praiseCnt; // 该评论的点赞数量
    public String jsonString; //新的评论是json格式，其中包含用户信息
    public int userLevel; //用户等级
    public String userImgUrl; //用户头像url
    public int commentType; //评论类型
    public long commentId;//评论ID
}
