/*
 * Footer floor; type code 6 selects the adapter's footer layout.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class PredictFooterEntity extends BasePredictEntity {

    @Override
    public int getType() {
        return 6;
    }
}
