/*
 * Comment row of view type 6; it carries no data, only its type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBCommentEntity extends BaseVideoBuyEntity {

    @Override
    public short getType() {
        return 6;
    }
}
