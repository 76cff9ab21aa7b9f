/*
 * Holds a video's type and URL as strings and is referenced from PredictEntity.video.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

public class PredictVideoEntity {

    public String videoType;
    public String videoUrl;
}
