/*
 * Settings holder passed to XViewManager.createXView; an entity whose fields are left unset has
 * autoRemoveDelayTime 0 and needAutoDisplay true.
 */
package com.weltetia.app.mall.home.XView;

/**
 * XView实体
 */
public class XViewEntity
{

	public String url;

	public boolean isIntercepted;
	public long autoRemoveDelayTime = 0;
	public boolean needAutoDisplay = true;

	
	@Override
	public String toString()
	{
		return "[XViewEntity:url=" + url + ",isIntercepted=" + isIntercepted + ",autoRemoveDelayTime=" + autoRemoveDelayTime
				+ ",needAutoDisplay=" + needAutoDisplay + "]";
	}
}
