/*
 * One activity banner; the adapter shows its img and makes it clickable.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictHuoDong {

    public int type;
    public String img;
    public String promotionId;
    public JumpEntity jump;
}
