/*
 * Holds the related-articles floor as a list of article items, each with title, author, view
 * count, time, summary, id, image and style, under a fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.util.List;

/**
 * 相关文章的实体类
 *
 */
public class RelatedArticleEntity implements IFloorEntity {

    /**
     * Not initialised, so it stays null until it is assigned.
     */
    public List<RelatedArticleItem> itemList;    //文章列表

    @Override
    public int getFloorType() {
        return 1546;
    }

    /**
     * Every String field starts as an empty string and videoFlag starts at 0, so an unfilled item
     * holds no null strings.
     */
    public static class RelatedArticleItem {    //文章列表的每条item实体类
        public String title = "";      //标题
        public String authorName = "";     //作者名
        public String pageView = "";       //阅读量
        public String srv = "";
        public String authorPic = "";      //作者头像
        public int videoFlag = 0;        //是否视频资讯的标志
        public String showTime = "";       //发布时间
        public String summary = "";        //文章摘要
        public String articleId = "";      //文章id
        public String indexImage = "";    //首页推荐图
        public String style = "";         //文章样式
    }
}
