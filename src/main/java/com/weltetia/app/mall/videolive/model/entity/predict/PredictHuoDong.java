/*
 * Data for one promotion entry; it is not a floor item itself and is grouped by PredictHuoDongs.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import com.weltetia.common.entity.JumpEntity;

public class PredictHuoDong {

    public String promotionId;
    public int type;
    public String img;
    public JumpEntity jump;

}
