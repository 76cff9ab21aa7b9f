/*
 * Plain data holder for dynamic skin info: whether to show a skin, its business name, version and
 * countdown time.
 */
package com.weltetia.app.mall.productdetail.entity.skin;

public class PDSkinDyInfoEntity {

	public boolean isShowSkin;
	public String businessName;
	public long skinVersion;
	public long cutDownTime;	// 秒杀倒计时
}
