package com.weltetia.app.mall.faxianV2.model.event;

/**
 * 内容的点赞（type 0）或评论数（type 1）变化，列表按 id 更新对应行
 */
public class CommentFondEvent {
    public String id;
    public int type;
    //1 已赞
    public int hasFond;
    public String fondNumStr;
    public String commentCount;
}
