/*
 * Plain holder of share settings. By default auto-share is off, event_id is an empty string, a new
 * ShareInfo is created and both callbacks are null.
 */
package com.weltetia.app.mall.web;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * 保存需要传递给分享的参数
 *
 */
public class ShareParams {
	public String title;
	public String url;
	public boolean needLogin;
	public boolean isAutoShare = false;
	public String event_id = "";
	public ShareInfo shareInfo = new ShareInfo();
	public ShareUtil.CallbackListener shareCallbackListener = null;
	public ShareUtil.ClickCallbackListener shareClickCallbackListener = null;
}
