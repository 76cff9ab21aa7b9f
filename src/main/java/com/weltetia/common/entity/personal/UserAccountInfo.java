/*
 * Plain holder of one account item; isHavePermission reads false until filled.
 */
package com.weltetia.common.entity.personal;

/**
 * 账户设置中的一项信息（如实名认证），按 functionId 对应到配置项，message 为显示文字。
 */
public class UserAccountInfo {

	public String functionId;

	public String message;

	public boolean isHavePermission;

}
