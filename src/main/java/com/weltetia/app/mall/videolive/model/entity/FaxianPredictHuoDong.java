/*
 * Plain data holder: image, int type, promotion id string and a JumpEntity.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianPredictHuoDong {
    public String img;
    public int type;
    public String promotionId;
    public JumpEntity jump;
}
