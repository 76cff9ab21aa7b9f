/*
 * Data-free product footer row; only its view type 5 matters.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBProductFooterEntity extends BaseVideoBuyEntity {

    @Override
    public short getType() {
        return 5;
    }
}
