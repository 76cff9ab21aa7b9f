/*
 * Reads one short-video cell from a JDJSONObject in the constructor; videoFilePath is the one
 * field it leaves unset.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

/**
 * 短视频楼层的一格：封面 img、标题 title、跳转 jump；第一格另有视频 videoId、videoUrl，下载后的本地文件 videoFilePath。
 */
public class LiveShortVideoItemEntity {
    public String title;
    public String img;
    public JumpEntity jump;
    public String videoId;
    public String videoUrl;
    public String videoFilePath;

    public LiveShortVideoItemEntity(JDJSONObject json) {
        title = json.optString("title");
        img = json.optString("img");
        videoId = json.optString("videoId");
        videoUrl = json.optString("videoUrl");
        JDJSONObject jumpJson = json.optJSONObject("jump");
        // A missing jump object leaves jump null; otherwise the object is turned back into text
        // and parsed into a JumpEntity.
        jump = jumpJson == null ? null : JDJSON.parseObject(jumpJson.toString(), JumpEntity.class);
    }
}
