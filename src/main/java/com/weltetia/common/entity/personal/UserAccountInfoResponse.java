/*
 * Holds the account-info reply and finds one item in userAccountInfoList by functionId.
 */
package com.weltetia.common.entity.personal;

import java.util.ArrayList;

/**
 * 账户信息接口应答（JDJSON 解析）。接口字段为 userAccountInfoList；UserAccountInfoList 是同一个列表，
 * 由 setUserAccountInfoList 一并设置。
 */
public class UserAccountInfoResponse {

	public String code;

	public ArrayList<UserAccountInfo> userAccountInfoList;

	public ArrayList<UserAccountInfo> UserAccountInfoList;

	/**
	 * Afterwards both fields refer to the same list object.
	 */
	public void setUserAccountInfoList(ArrayList<UserAccountInfo> list) {
		userAccountInfoList = list;
		UserAccountInfoList = list;
	}

	/**
	 * 成功应答中 functionId 相同的第一项，没有时返回 null。
	 */
	public UserAccountInfo getUserInfo(String functionId) {
		// code is compared as text, so only the string "0" succeeds, and a null code returns null;
		// only userAccountInfoList is searched, never UserAccountInfoList on its own.
		if (!"0".equals(code) || userAccountInfoList == null || functionId == null) {
			return null;
		}
		for (UserAccountInfo info : userAccountInfoList) {
			if (info != null && functionId.equals(info.functionId)) {
				return info;
			}
		}
		return null;
	}
}
