/*
 * Header floor; type code 5 inflates a layout that is bound with no data.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class PredictRecommendHeadEntity extends BasePredictEntity {

    @Override
    public int getType() {
        return 5;
    }
}
