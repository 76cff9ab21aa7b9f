/*
 * Floor item for a single SKU, with prices kept as strings and a JumpEntity target.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import com.weltetia.common.entity.JumpEntity;

public class PredictSkuEntity extends BasePredictEntity {
    
    public String sku;
    public String promotionId;
    /**
     * This is a separate data field; getType always returns 2 whatever value it holds.
     */
    public int type;
    public int canSell;
    public String title;
    public String price;
    public String marketPrice;
    public String img;
    public JumpEntity jump;


    @Override
    public int getType() {
        return 2;
    }
}
