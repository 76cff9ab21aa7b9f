/*
 * Marker floor item with no data that reports type code 6.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

public class PredictFooterEntity extends BasePredictEntity {

    @Override
    public int getType() {
        return 6;
    }
}
