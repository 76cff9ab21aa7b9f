/*
 * Holds a search result's extended attributes as public fields with no methods, so callers read
 * and write them directly.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

/**
 *  拓展属性
 *
 */
public class PhoneTypeInfo {
	public String brand;				// 品牌
	public String description;			// 拓展属性描述栏
	public String jdPrice; 			//售价
	public boolean flashBuy;            // 闪购
	public boolean international;
	public boolean eche;
	public boolean needShield;
	public String wname;
	public boolean loc;
	public String functionId;
}
