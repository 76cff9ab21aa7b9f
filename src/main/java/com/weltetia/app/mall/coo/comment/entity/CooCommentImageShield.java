/*
 * Pairs an interface URL with a list of CooCommentShield masking entries.
 */
package com.weltetia.app.mall.coo.comment.entity;

import java.util.ArrayList;

public class CooCommentImageShield {
	/* 接口的URL */
	public String url;

	/* 遮罩层 */
	public ArrayList<CooCommentShield> shieldContent;
}
