/*
 * Holds the extended user-info reply and looks up a single item in it by functionId.
 */
package com.weltetia.common.entity.personal;

import java.util.ArrayList;

/**
 * 个人中心扩展信息接口应答（JDJSON 解析）：code 为 0 成功，extUserInfoList 按 functionId 区分各项。
 */
public class ExtUserInfoResponse {

	/**
	 * Starts at -1, so an object the parser never filled counts as failed in getExtUserInfo.
	 */
	public int code = -1;

	public ArrayList<ExtUserInfo> extUserInfoList;

	public boolean guanZhuSwitch;

	public boolean userXiaoJinKu;

	/**
	 * 成功应答中 functionId 相同的第一项，没有时返回 null。
	 */
	public ExtUserInfo getExtUserInfo(String functionId) {
		if (code != 0 || extUserInfoList == null || functionId == null) {
			return null;
		}
		for (ExtUserInfo info : extUserInfoList) {
			// Null entries are skipped; when ids repeat, the earliest entry wins.
			if (info != null && functionId.equals(info.functionId)) {
				return info;
			}
		}
		return null;
	}
}
