/*
 * Flat video record with media URLs, ids, exposure and jump data. It implements Serializable, so
 * it can go through Java object serialization when its field types allow it.
 */
package com.weltetia.common.babel.model.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    public String videoId; //视频id
    public String pictureUrl; //视频图片url
    public String videoUrl;  //视频url
    public String expoSrv; //曝光上报字段
    public String videoDuration; //视频时长
    public String playType; //播放类型
    public int buySwitch; //购买开关
    public String eventId;
    public String articleId;
    public BabelJumpEntity jump;
    public String productGroupId; //组id
    public String srv;
    public String advertDesc;//广告语
    public String advertName;
}
