/*
 * Serializable result holder: a success flag paired with a code and message.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;

public class EliminateRedDot implements Serializable {

	// 是否操作成功
	public boolean isSuccess;

	// 后台返回的错误码
	public String code;
	
	// 后台返回的错误信息
	public String message;
	
	
}
