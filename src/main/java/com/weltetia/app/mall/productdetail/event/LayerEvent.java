/*
 * Immutable pair of a layer name and its payload, both fixed when the event is built.
 */
package com.weltetia.app.mall.productdetail.event;

/**
 * 请商详页弹出一个浮层：action 为浮层名，data 为浮层的视图（或它要的数据）
 */
public class LayerEvent {
	public final String action;
	public final Object data;

	public LayerEvent(String action, Object data) {
		this.action = action;
		this.data = data;
	}
}
