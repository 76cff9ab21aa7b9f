/*
 * Plain data holder for one selectable style option: selected and dashed flags, its SKU id and id
 * list, display text, position and spec order.
 */
package com.weltetia.app.mall.productdetail.entity.style;

import java.util.List;

public class PDStyleItemEntity {

	public boolean isSelect;
	public boolean isDashed;
	public String skuId;
	public String valueTxt;
	public int position;
	public int specSequence;
	public List<String> skuIds;
}
