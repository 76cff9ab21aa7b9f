/*
 * Base for list floors; getType gives the adapter's view-type code.
 */
package com.weltetia.app.mall.videolive.model.entity;

public abstract class BasePredictEntity {
    public abstract int getType();
}
