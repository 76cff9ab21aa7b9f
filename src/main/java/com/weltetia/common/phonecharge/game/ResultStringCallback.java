/*
 * Single-method callback that delivers one string result to its implementer.
 */
package com.weltetia.common.phonecharge.game;

/**
 * 回调
 * 
 */
public interface ResultStringCallback
{
	void onResult(String result);
}
