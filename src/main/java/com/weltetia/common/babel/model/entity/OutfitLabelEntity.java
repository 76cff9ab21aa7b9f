/*
 * Holds one label shown on an outfit picture, with its percentage coordinates kept as strings.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class OutfitLabelEntity {
    //标签的x坐标百分比
    public String xP;
    //标签的y坐标百分比
    public String yP;
    //标签标题
    public String title;
    //标签方向
    public String direct;
    //曝光
    public String expoSrv;
    //标签对应的跳转地址
    public JumpEntity jump;
    //标签对应的商品id
    public String skuId;

    /**
     * Arguments come in a different order from the field declarations: skuId comes before expoSrv
     * and jump.
     */
    public OutfitLabelEntity(String xP, String yP, String title, String direct, String skuId, String expoSrv, JumpEntity jump) {
        this.xP = xP;
        this.yP = yP;
        this.title = title;
        this.direct = direct;
        this.skuId = skuId;
        this.expoSrv = expoSrv;
        this.jump = jump;
    }
}
