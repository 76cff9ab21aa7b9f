package com.weltetia.app.mall.productdetail.comment.entity;

/**
 * 评论视频实体类
 */
public class VideoInfo{

    /**
     * 清晰度名称
     */
    public String definition;
    /**
     * 码率
     */
    public int gbr;
    /**
     * 存储路径
     */
    public String storePath;
    /**
     * 过期时间
     */
    public String timeoutTime;
    /**
     * 视频宽
     */
    public int vwidth;
    /**
     * 视频高
     */
    public int vheight;
    /**
     * 清晰度播放地址
     */
    public String main_url;
}
