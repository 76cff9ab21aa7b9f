/*
 * Data for one predict page: item details, author, share fields, and the floors the adapter
 * renders, one row each.
 */
package com.weltetia.app.mall.videolive.model.entity;

import java.util.ArrayList;

public class PredictEntity {

    public String id;
    public String screen;
    public String indexImage;
    public String title;
    public String subTitle;
    public long publishTime;
    public PredictVideoEntity video;
    public String share_title;
    public String share_content;

    public String userName;
    public String userPic;

    public String typeName;
    public String location;

    public int status;

    public String authorId;
    public String unionId;
    public String pin;

    public String share_img;
    public String share_url;

    /**
     * Starts empty, so the adapter shows no rows until floors are added.
     */
    public ArrayList<BasePredictEntity> floors = new ArrayList<>();
}
