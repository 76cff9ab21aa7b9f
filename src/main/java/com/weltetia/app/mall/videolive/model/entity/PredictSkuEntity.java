/*
 * Product floor of type 2. Both prices are formatted before display, and the object is passed to
 * the buy button.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictSkuEntity extends BasePredictEntity {

    public String sku;
    public String img;
    public String title;
    public String price;
    public String marketPrice;//市场价,用于展示划线价
    public String promotionId;
    /**
     * Separate from getType, which returns 2 whatever this holds.
     */
    public int type;
    public int preSold;
    public int canSell;
    public JumpEntity jump;

    @Override
    public int getType() {
        return 2;
    }
}
