package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

/**
 * 空的Footer对象
 */
public class VBEmptyFooterEntity extends BaseVideoBuyEntity {
    @Override
    public short getType() {
        // The fixed type 7 marks this row as the empty footer. It carries no data.
        return 7;
    }
}
