/*
 * Plain data holder: image URL, slogan, name and a JumpEntity.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianLiveRecommendedEntity {
    public String imgUrl;
    public String slogan;
    public String name;
    public JumpEntity jump;
}
