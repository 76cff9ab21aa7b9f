/*
 * Polled by download write loops; true makes them stop writing.
 */
package com.jd.framework.network.download;

/**
 * 判断下载是否已停止
 * 
 *
 */
public interface PauseChecker {
	boolean isStop();
}
