/*
 * Plain data holder for one business card entry, with login and type flags, a jump type, names,
 * image and link URLs, ad text and an energy image, link and text.
 */
package com.weltetia.app.mall.productdetail.entity.wareindex;

/**
 * 搭配套装,购买记录,可爱猫
 */
public class PDBusinessInfoEntity {

	public boolean isLv;
	public boolean isLogin;
	public int jumpToType;
	public String businessType;
	public String name;
	public String subName;
	public String imageUrl;
	public String url;
	public String ad;
	public String energyImage;
	public String energyUrl;
	public String energyText;
}
