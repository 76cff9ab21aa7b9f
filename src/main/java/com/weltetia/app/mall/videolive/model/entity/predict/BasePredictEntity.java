/*
 * Common base for the mixed items in PredictEntity.floors, which are told apart by the fixed code
 * that getType returns.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

public abstract class BasePredictEntity {

    public abstract int getType();

}
