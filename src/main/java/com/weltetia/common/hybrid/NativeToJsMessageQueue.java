/*
 * Buffers plugin results bound for the page's JS and hands each one, with its callback id, to the
 * wrapper's callbackFromNative in the order it was added. The queue starts paused, so results
 * added before setPaused(false) wait in it. Once unpaused, each add is delivered at once. Both
 * public methods share one lock, so delivery runs while that lock is held.
 */
package com.weltetia.common.hybrid;

import android.util.Pair;

import com.weltetia.common.hybrid.api.PluginResult;

import java.util.LinkedList;

/**
 * 原生交给 JS 的插件结果队列：页面加载完成（setPaused(false)）之前先排队，
 * 之后按加入顺序逐条交给页面的 JS 回调
 */
public class NativeToJsMessageQueue {

	private final HybridWebViewWrapper hybridWebViewWrapper;
	private final LinkedList<Pair<String, PluginResult>> queue = new LinkedList<Pair<String, PluginResult>>();
	private boolean paused = true;

	public NativeToJsMessageQueue(HybridWebViewWrapper hybridWebViewWrapper) {
		this.hybridWebViewWrapper = hybridWebViewWrapper;
	}

	public synchronized void addPluginResult(PluginResult pluginResult, String callbackId) {
		queue.add(Pair.create(callbackId, pluginResult));
		if (!paused) {
			flush();
		}
	}

	public synchronized void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			flush();
		}
	}

	private void flush() {
		while (!queue.isEmpty()) {
			Pair<String, PluginResult> message = queue.removeFirst();
			hybridWebViewWrapper.callbackFromNative(message.first, message.second);
		}
	}
}
