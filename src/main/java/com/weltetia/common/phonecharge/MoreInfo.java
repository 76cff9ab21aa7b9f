/*
 * Holder for a type code and share details; setters store values unchecked, null included.
 */
package com.weltetia.common.phonecharge;

public class MoreInfo {

	public int moreType;
	public String shareUrl;
	public String shareIcon;
	public String shareTitle;
	public String shareContent;

	public void setMoreType(int moreType) {
		this.moreType = moreType;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

}
