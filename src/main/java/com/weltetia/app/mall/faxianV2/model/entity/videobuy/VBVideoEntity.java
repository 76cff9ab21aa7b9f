/*
 * Plain holder for one video's URL, cover image, duration, id, type and unique key.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBVideoEntity{

    public String videoUrl;
    public String videoImg;
    public long videoDuration;
    public String videoId;
    public String videoType;
    public String videoUnique;
}
