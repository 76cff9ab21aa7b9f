/*
 * Shop floor of type 1. The adapter shows its image, name and description, and passes the whole
 * object to the follow button.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictShop extends BasePredictEntity {

    public String img;
    public String name;
    public String tag;//非空表示自营
    public String desc;
    public String shopId;
    public int followed;
    public JumpEntity jump;

    @Override
    public int getType() {
        return 1;
    }
}
