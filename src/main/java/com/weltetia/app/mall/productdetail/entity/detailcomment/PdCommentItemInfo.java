/*
 * Holds one comment's id, score, user details, text, date, picture list and counters; each picture
 * entry pairs a normal and a large URL.
 */
package com.weltetia.app.mall.productdetail.entity.detailcomment;

import java.util.List;

public class PdCommentItemInfo {
    public long commentId;
    public int commentScore;
    public String userNickName; //昵称
    public int userLevel; //用户等级
    public String commentData;
    public String userImgUrl; //用户头像
    public String commentDate; //评价时间
    public List<PdCommentPictureInfo> pictureInfoList;
    public int replyCnt; //追评数
    public int praiseCnt; //点赞数
    public int commentType;
    public String orderType; //订单类型
    public String jsonString;

}
