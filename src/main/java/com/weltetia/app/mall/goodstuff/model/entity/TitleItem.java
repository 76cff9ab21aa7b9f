/*
 * Feed entry that carries a main title, a subtitle and a picture URL.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

public final class TitleItem extends FeedItem {
    /** 主标题 */
    public String mainTitle;

    /** 副标题 */
    public String subTitle;

    /** 图片 */
    public String picUrl;
}
