/*
 * Receives a chunk length and a running byte count or position.
 */
package com.weltetia.app.mall.plug.framework.download2;

/**
 * 回调接口
 */
public interface ProgressListener {
	void notify(int len, long value);
}
