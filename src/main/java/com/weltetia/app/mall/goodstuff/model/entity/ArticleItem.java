/*
 * Article list entry adding a title, subtitle and picture URL to BaseItem.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

public class ArticleItem extends BaseItem {
    public String mainTitle;//文章内容
    public String subTitle;//推荐词(马上来)
    public String picUrl;//推荐的人的头像
}
