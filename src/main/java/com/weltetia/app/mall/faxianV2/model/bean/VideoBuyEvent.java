/*
 * Plain message object; the fields that a given type does not use stay at their defaults.
 */
package com.weltetia.app.mall.faxianV2.model.bean;

/**
 * 视频购页告诉列表的变化：type 0 点赞（isZaned、likeCount），type 1 评论数（commentCount）；id 为文章 id
 */
public class VideoBuyEvent {
    public int type;
    public String id;
    public boolean isZaned;
    public String likeCount;
    public String commentCount;
}
