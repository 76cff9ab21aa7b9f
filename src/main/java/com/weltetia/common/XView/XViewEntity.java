package com.weltetia.common.XView;

/**
 * XView实体: the page an XView shows and how (isIntercepted: the page's link loads go to the callback instead
 * of the layer; autoRemoveDelayTime: ms after display to close it, 0 = stays; needAutoDisplay: show once loaded).
 */
public class XViewEntity {

	public String url;
	public boolean isIntercepted;
	public long autoRemoveDelayTime = 0;
	public boolean needAutoDisplay = true;

	@Override
	public String toString() {
		return "[XViewEntity:url=" + url + ",isIntercepted=" + isIntercepted + ",autoRemoveDelayTime=" + autoRemoveDelayTime
				+ ",needAutoDisplay=" + needAutoDisplay + "]";
	}
}
