/*
 * Crowdfunding floor, reported as floor type 1797, with ID, name, image, description and amount
 * texts. jumpEntity starts as a new JumpEntity, so it is non-null until it is replaced.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 众筹楼层【1797】
 */
public class ZhongChouEntity implements IFloorEntity {
    public String id;//众筹ID
    public String name;//众筹名称
    public String img;//众筹图片url
    public String desc;//众筹描述
    public String amount;//众筹金额
    public String support;//支持人数
    public String collected;//已筹金额
    //跳转信息
    public JumpEntity jumpEntity = new JumpEntity();


    @Override
    public int getFloorType() {
        return 1797;
    }
}
