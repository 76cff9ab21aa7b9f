/*
 * An EventBus event whose type string comes with one payload chosen by constructor: a data string,
 * a list of article floors, or a footer entity. The payload fields that are not given stay null.
 */
package com.weltetia.app.mall.faxian.common.event;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public final class ArticleDataEvent extends BaseEvent {
	/**
	 * Null unless the event is built with the floors constructor; footer likewise needs its own
	 * constructor.
	 */
	private List<IFloorEntity> floors;
	private ArticleFooterEntity footer;

	public ArticleDataEvent() {
	}

	public ArticleDataEvent(String type) {
		super(type);
	}

	public ArticleDataEvent(String type, String data) {
		super(type,data);
	}

	public ArticleDataEvent(String type, List<IFloorEntity> floors) {
		super(type);
		this.floors = floors;
	}

	public ArticleDataEvent(String type, ArticleFooterEntity footer) {
		super(type);
		this.footer = footer;
	}

	public final List<IFloorEntity> getFloors() {
		return floors;
	}

	public final ArticleFooterEntity getFooter() {
		return footer;
	}
}
