/*
 * Floor item with type code 1 that carries shop data and a JumpEntity target; followed is stored
 * as an int, not a boolean.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import com.weltetia.common.entity.JumpEntity;

public class PredictShop extends BasePredictEntity{

    public String shopId;
    public String name;
    public String img;
    public String desc;
    public int followed;
    public String tag;
    public JumpEntity jump;


    @Override
    public int getType() {
        return 1;
    }
}
