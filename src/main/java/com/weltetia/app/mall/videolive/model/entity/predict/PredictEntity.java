/*
 * Plain public-field data holder for one predicted item, with its share texts, its video and an
 * ordered list of typed floor items.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import java.util.ArrayList;

public class PredictEntity {

    public String id;
    public String unionId;
    public String pin;
    public String userName;
    public String title;
    public String subTitle;
    public String userPic;
    public String indexImage;
    public int status;
    public String location;
    public String screen;
    public PredictVideoEntity video;
    /**
     * 作者id
     */
    public String authorId;
    
    public long publishTime;
    public String share_url;
    public String share_title;
    public String share_content;
    public String share_img;
    public String typeName;

    /**
     * Starts empty rather than null, and may hold any BasePredictEntity subclass, so readers
     * branch on getType.
     */
    public ArrayList<BasePredictEntity> floors = new ArrayList<BasePredictEntity>();


}
