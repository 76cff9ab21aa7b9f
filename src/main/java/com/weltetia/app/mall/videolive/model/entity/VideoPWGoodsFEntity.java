/*
 * Goods item implementing IEntity: id, SKU, image, price and market price strings, title, an int
 * canSell value and a jump target.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class VideoPWGoodsFEntity implements IEntity {
    public String id;
    public String sku;
    public String img;
    public String price;
    public String marketPrice;
    public String title;
    public int canSell;
    public JumpEntity jump;
}
