/*
 * The header item that SimilarProEntity.toList places before the similar products; it carries no
 * data, only its view type.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

public class SimilarTipEntity implements IWBEntity {
    @Override
    public int getType() {
        return 52494341;
    }
}
