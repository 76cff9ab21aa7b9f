package com.weltetia.app.mall.coo.comment.entity;

import java.io.Serializable;

/**
 * 晒视频评价数据
 *
 */
public class CooCommentVideo implements Serializable {

    /** 视频Id */
    public String videoId;
    /** 视频图片 */
    public String videoImgUrl;
    /** 视频地址 */
    public String videoUrl;
    /** 视频时长 */
    public String videoTime;
    /**商品编号*/
    public String sku;
    /**评价名字*/
    public String userNameVideo;
    /**评价图片*/
    public String userImgURLVideo;
    /**评价日期*/
    public String commentDateVideo;
    /**评价内容*/
    public String commentContentVideo;

}
