package com.weltetia.app.mall.utils.ui.view.channel;

public abstract class CommonListView extends NestListView {

	/**
	 * Subclasses are built with no context and no attributes; both reach NestListView as null.
	 */
	protected CommonListView() {
		super(null, null);
	}
}
