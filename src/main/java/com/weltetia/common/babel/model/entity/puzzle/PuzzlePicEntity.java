/*
 * Pairs an sku id with a picture URL; the two-argument constructor takes skuId first.
 */
package com.weltetia.common.babel.model.entity.puzzle;

public class PuzzlePicEntity {

    public String pictureUrl;
    public String skuId;

    public PuzzlePicEntity(){}

    public PuzzlePicEntity(String skuId,String pictureUrl){
        this.skuId = skuId;
        this.pictureUrl = pictureUrl;
    }
}
