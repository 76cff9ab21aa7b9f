/*
 * Small helpers: a URL check, a start check that returns true for any source, and a context
 * holder.
 */
package com.weltetia.common.hybrid.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

public class HybridUtils {

	private Context mContext;
	static boolean startHybrid(String source) {
		return true;
	}
	/**
	 * 服务端给出的页面地址是否可以直接在 webview 中打开（http/https 且带主机名）
	 */
	public static boolean validateUrl(String url) {
		return URLUtil.isNetworkUrl(url) && !TextUtils.isEmpty(Uri.parse(url).getHost());
	}

	public void HybridUtil(Context context)
	{
		this.mContext=context;
	}

}
