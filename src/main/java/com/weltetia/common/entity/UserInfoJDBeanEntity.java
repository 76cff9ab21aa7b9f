/*
 * Holds three real-name flags and a user flag string as a serializable bean; the fields are public
 * and written directly, the getters only read them.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 京豆使用的实名信息
 */
public class UserInfoJDBeanEntity implements Serializable {
	public boolean realName; // 是否已实名
	public boolean needJdBeanRealName; // 使用京豆是否需要实名
	public String userFlagInfo; // 用户标识

	public boolean isRealName() {
		return realName;
	}

	public boolean isNeedJdBeanRealName() {
		return needJdBeanRealName;
	}

	public String getUserFlagInfo() {
		return userFlagInfo;
	}
}
