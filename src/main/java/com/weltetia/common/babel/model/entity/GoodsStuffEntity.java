/*
 * Groups a width, title and picture coordinates, a config and one or two PicEntity ads into one
 * item. The second ad is for the same-item price compare form.
 */
package com.weltetia.common.babel.model.entity;

public class GoodsStuffEntity extends BabelExtendEntity{
    /**
     * This form leaves otherAds null.
     */
    public GoodsStuffEntity(int width, CoordinateCfgEntity coordinate, ConfigEntity configEntity, PicEntity ads){
        this.width = width;
        this.coordinate = coordinate;
        this.configEntity = configEntity;
        this.ads = ads;
    }
    //同款比价显示格式
    public GoodsStuffEntity(int width, CoordinateCfgEntity coordinate, ConfigEntity configEntity, PicEntity ads,
                            PicEntity otherAds){
        this.width = width;
        this.coordinate = coordinate;
        this.configEntity = configEntity;
        this.ads = ads;
        this.otherAds = otherAds;
    }
    public int width;
    public CoordinateCfgEntity coordinate;
    public ConfigEntity configEntity;
    public PicEntity ads;
    public PicEntity otherAds;
}
