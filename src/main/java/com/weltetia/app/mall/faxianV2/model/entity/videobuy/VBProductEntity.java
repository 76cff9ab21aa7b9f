package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

import com.weltetia.common.entity.JumpEntity;

/**
 * Product row of view type 3 with sku, image, title, price, jump and button text; subclasses reuse
 * the same type.
 */
public class VBProductEntity extends BaseVideoBuyEntity{

    public String skuId;
    public String img;
    public String title;
    /**
     * Button label; when empty, the adapter hides the button.
     */
    public String desc;
    public String price;
    public int style;
    public String unionId;
    public String pin;
    public JumpEntity jump;

    @Override
    public short getType() {
        return 3;
    }


}
