package com.weltetia.app.mall.plug.framework.download2;

/***
 * 
 * 下载进度监听
 * 
 */
public interface OnDownloadListener {

	/**
	 * 预加载
	 */
	void onReady(DownloadedAble downloaded);

	/**
	 * 开启下载
	 */
	void onSart(DownloadedAble downloaded);

	/***
	 * 进度通知
	 */
	void onProgress(DownloadedAble downloaded);

	/***
	 * 结束通知
	 */
	void onEnd(DownloadedAble downloaded);

}
