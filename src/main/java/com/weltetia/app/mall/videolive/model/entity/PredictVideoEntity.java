/*
 * The video source of a predict item: its URL and its type string.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class PredictVideoEntity {

    public String videoUrl;
    public String videoType;
}
