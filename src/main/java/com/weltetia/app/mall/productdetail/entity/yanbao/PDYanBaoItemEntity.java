/*
 * Plain data holder for one selectable item with sort name, price and tip strings, a platform id
 * and a selected flag.
 */
package com.weltetia.app.mall.productdetail.entity.yanbao;

public class PDYanBaoItemEntity {

	public String sortName;
	public String price;
	public String tip;
	public long platformPid;
	public boolean isSelected;
}
