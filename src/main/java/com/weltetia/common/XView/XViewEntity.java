package com.weltetia.common.XView;

/**
 * XView实体: the page an XView shows and how (isIntercepted: the page's link loads go to the callback instead
 * of the layer; autoRemoveDelayTime: ms after display to close it when needAutoClose, 0 = stays; needAutoDisplay:
 * show once loaded; needCloseButton: a close button on the layer; subPageToWebActivity: the page's links open in
 * the web page screen; needNavi: the page is shown with the app's navigation).
 */
public class XViewEntity {

	public String url;
	public boolean isIntercepted;
	public long autoRemoveDelayTime = 0;
	public boolean needAutoDisplay = true;
	public boolean needAutoClose = true;
	public boolean needCloseButton = true;
	public boolean subPageToWebActivity;
	public boolean needNavi;

	@Override
	public String toString() {
		return "[XViewEntity:url=" + url + ",isIntercepted=" + isIntercepted + ",autoRemoveDelayTime=" + autoRemoveDelayTime
				+ ",needAutoDisplay=" + needAutoDisplay + ",needAutoClose=" + needAutoClose + ",needCloseButton=" + needCloseButton
				+ ",subPageToWebActivity=" + subPageToWebActivity + ",needNavi=" + needNavi + "]";
	}
}
