/*
 * Plain data holder binding a comma-separated set of SKU numbers to one skin definition.
 */
package com.weltetia.app.mall.productdetail.entity.skin;

public class PDSkinItemEntity {

	public String skusStr;	// sku编号，多个用逗号分隔
	public PDSkuSkinEntity skuSkin;	//  皮肤实体
}
