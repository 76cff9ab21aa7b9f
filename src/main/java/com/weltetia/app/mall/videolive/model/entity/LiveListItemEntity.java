/*
 * Base data holder for a live list entry, extended by FaxianLiveListItemEntity and
 * MiaoshaLiveListItemEntity; all fields are public and carry no logic.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class LiveListItemEntity {
    public JumpEntity jump;
    public String id;
    public String indexImage;
    public String title;
    public String type;
    public long pV;
    public long publishTime;
    public String userPic;
    public String userName;
    public int status;
    public String showTime;
}
