/*
 * An EventBus event that carries a type string and, optionally, a list position, which stays 0
 * when only the type is given.
 */
package com.weltetia.app.mall.faxian.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class ArticleIndexEvent extends BaseEvent {
	private int position;

	public ArticleIndexEvent(String type) {
		super(type);
	}

	public ArticleIndexEvent(String type, int position) {
		super(type);
		this.position = position;
	}

	public final int getPosition() {
		return position;
	}
}
