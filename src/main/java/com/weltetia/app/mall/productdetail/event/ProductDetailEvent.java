/*
 * Immutable pair of an action name and its payload. Both fields are final, so an event cannot
 * change after it is posted.
 */
package com.weltetia.app.mall.productdetail.event;

/**
 * 商详页视图之间经 EventBus 传递的动作：action 为动作名，data 为附带的数据
 */
public class ProductDetailEvent {
	public final String action;
	public final Object data;

	public ProductDetailEvent(String action, Object data) {
		this.action = action;
		this.data = data;
	}
}
