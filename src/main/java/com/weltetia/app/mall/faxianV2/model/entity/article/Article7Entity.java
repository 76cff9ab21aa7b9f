/*
 * Data holder for a video floor, reported as floor type 1795. It carries the play address,
 * identifiers, type, duration, cover and transcoding status code.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 视频播放【1795】
 */
public class Article7Entity implements IFloorEntity {
    public String videoUrl;//视频播放地址
    public String videoUnique;//视频唯一标识
    public String videoId;
    public String videoType;//视频类型
    public String videoDuration;//视屏时长
    public int videoCode;//转码状态：0-待转码、1-转码中、2-转码成功 、3-转码失败
    public String videoImg;//封面

    @Override
    public int getFloorType() {
        return 1795;
    }
}
