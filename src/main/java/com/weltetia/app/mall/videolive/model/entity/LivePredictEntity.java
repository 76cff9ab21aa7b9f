package com.weltetia.app.mall.videolive.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A flash-sale live's preview (videolive.view.activity.MiaoShaLivePredictActivity): the live, its author, its start
 * (publishTime, ms) and the goods it will sell.
 */
public class LivePredictEntity {
    public String id;
    public String title;
    public String indexImage;
    public String operateWord;
    public long publishTime;
    /** 0 while it is foreshown, else it is on (or over) */
    public int status;
    public String authorId;
    public String userName;
    public String userPic;
    /** the page a reminder opens */
    public String url;
    public String share_title;
    public String share_content;
    public String share_img;
    public String share_url;
    public List<LivePredictMiaoShaEntity> miaoShaEntities = new ArrayList<>();
}
