/*
 * Serializable holder of one notice: a long version, an int status flag, message text and url.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;

public class NoticeParament implements Serializable {

	// 策略对应version
	public long reddotversion;
	
	// 通知状态
	public int reddotflag;
	
	// 通知文案
	public String message;
	
	// 通知跳转url
	public String url;
}
