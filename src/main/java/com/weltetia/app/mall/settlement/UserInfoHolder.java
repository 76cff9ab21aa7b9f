/*
 * Serializable holder for user info plus flags for address and shipment edits.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.UserInfoCommon;

import java.io.Serializable;

public final class UserInfoHolder implements Serializable {

	private UserInfoCommon userInfo;
	
	public boolean addressChanged; //地址是否已修改
	public boolean shipmentChanged; //配送是否已修改

	public final void setUserInfo(UserInfoCommon userInfo) {
		this.userInfo = userInfo;
	}

	public final UserInfoCommon getUserInfo() {
		// Never returns null; when the info is unset, it returns a new empty instance each call
		// without storing it.
		return userInfo == null ? new UserInfoCommon() : userInfo;
	}
}
