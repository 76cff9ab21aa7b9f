/*
 * Pairs a left and a right PicEntity with the ConfigEntity they share, as one two-column list item
 * filled in by its constructor.
 */
package com.weltetia.common.babel.model.entity;

public class DetailListTwoEntity extends BabelExtendEntity {
    public DetailListTwoEntity(PicEntity leftAds, PicEntity rightAds, ConfigEntity configEntity) {
        this.leftAds = leftAds;
        this.rightAds = rightAds;
        this.configEntity = configEntity;
    }

    public PicEntity leftAds;
    public PicEntity rightAds;
    public ConfigEntity configEntity;
}
