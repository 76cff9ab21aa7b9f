package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * One good of a flash-sale live's preview: skuType 2 is sold at miaoShaPrice during the live, other types at jdPrice.
 */
public class LivePredictMiaoShaEntity {
    public String skuId;
    public String imageurl;
    public String wName;
    public int skuType;
    public String jdPrice;
    public String miaoShaPrice;
    public JumpEntity jump;
}
