/*
 * Data-free product header row; only its view type 2 matters.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBProductHeadEntity extends BaseVideoBuyEntity{
    @Override
    public short getType() {
        return 2;
    }
}
