/*
 * Marker floor item with no data that reports type code 5.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

public class PredictRecommendHeadEntity extends BasePredictEntity{


    @Override
    public int getType() {
        return 5;
    }
}
