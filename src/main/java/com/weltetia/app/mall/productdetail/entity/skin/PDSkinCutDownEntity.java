/*
 * Plain data holder for the text and colors of the countdown styling inside a skin.
 */
package com.weltetia.app.mall.productdetail.entity.skin;

public class PDSkinCutDownEntity {

	public String cutDownNum;	// 数字颜色
	public String cutDownFrameColor;	// 边框颜色
	public String cutDownColor;	// 期间文字和边框线
	public String cutDownTitle;	// 秒杀文案
}
