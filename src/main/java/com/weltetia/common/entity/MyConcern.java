/*
 * Mutable holder grouping a list of Product entries under a group id, with two time values kept as
 * unparsed text and no checks.
 */
package com.weltetia.common.entity;

import java.util.List;

public class MyConcern
{
	private String groupId;
	private String displayTime;
	/**
	 * The getter and setter pass this list reference through without copying, so the holder and
	 * its callers share one list.
	 */
	private List<Product> productList;
	private String remainTime;
	public String getRemainTime()
	{
		return remainTime;
	}
	public void setRemainTime(String remainTime)
	{
		this.remainTime = remainTime;
	}
	public List<Product> getProductList()
	{
		return productList;
	}
	public String getDisplayTime()
	{
		return displayTime;
	}
	public void setDisplayTime(String displayTime)
	{
		this.displayTime = displayTime;
	}
	public String getGroupId()
	{
		return groupId;
	}
	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}
	public void setProductList(List<Product> productList)
	{
		this.productList = productList;
	}

}
