package com.jd.framework.network.download;

import com.jd.framework.network.Callback2;

public interface ProgressListener<T> extends Callback2<T> {
	/**
	 * 进度更新
	 * @param max 最大值
	 * @param progress 进度值
	 */
	void onProgress(int max, int progress);
	void onPause();
}
