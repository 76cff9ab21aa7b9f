/*
 * Plain data holder pairing a skin version with the list of skin entries that map SKUs to skins.
 */
package com.weltetia.app.mall.productdetail.entity.skin;

import java.util.List;

public class PDSkinConfigEntity {

	public long skinVersion;	// 版本号
	public List<PDSkinItemEntity> skinList;	// 皮肤列表
	
}
