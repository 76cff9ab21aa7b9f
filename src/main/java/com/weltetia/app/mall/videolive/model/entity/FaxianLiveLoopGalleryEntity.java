/*
 * Pairs column and mood images with a liveList that starts as an empty ArrayList rather than null.
 */
package com.weltetia.app.mall.videolive.model.entity;

import java.util.ArrayList;
import java.util.List;

public class FaxianLiveLoopGalleryEntity {
    public String columnImg;
    public String moodImg;
    public List<FaxianLiveListItemEntity> liveList = new ArrayList<>();
}
