/*
 * Video component settings: play way and rule, ids, jump target, padding and position, author and
 * title, picture and video URLs, and an int page view count.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class VideoInfoEntity {
    public int linkType;
    public String playWay; //播放方式
    public String videoId; //视频id
    public String isPrivate;
    public String subposition;
    public String videoDuration; // 视频时长
    public String playRule; //播放规则
    public JumpEntity jump;
    public int padding;
    public String position; //坐标位置
    public String title;
    public String articleId; // 视频文章ID
    public String authorPic;
    public String authorName;
    public String srv;
    public String pictureUrl; //组件图片
    public String videoUrl; //视频线上地址
    public String expoSrv;
    public int pageView;
}
