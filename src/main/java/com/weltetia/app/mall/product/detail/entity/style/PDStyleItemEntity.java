/*
 * Public-field record for one selectable style value: its text, its SKU id or ids, and its
 * selected and dashed states.
 */
package com.weltetia.app.mall.product.detail.entity.style;

import java.util.List;

public class PDStyleItemEntity
{
    public int position;
    public int specSequence;
    public String valueTxt;
    public String skuId;
    /** 点选样式是否为虚线 */
    public boolean isDashed;
    public boolean isSelect;
    public List<String> skuIds;
}
