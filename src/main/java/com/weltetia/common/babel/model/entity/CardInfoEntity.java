/*
 * Int switches for card details: play count, video title and author info.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 对应双列样式中的卡片样式
 *
 */
public class CardInfoEntity {
    /**
     * 视频播放次数
     */
    public int playTimes;
    /**
     * 视频标题
     */
    public int videoTitle;
    public int authorInfo;//"1"：显示作者信息;
}
