/*
 * Posts a single "faxian_no_data" ArticleIndexEvent to the default EventBus when run.
 */
package com.weltetia.app.mall.faxian.articledetail;

import de.greenrobot.event.EventBus;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

final class NoDataRunnable implements Runnable {
	final FaxianDataCallback owner;
	NoDataRunnable(FaxianDataCallback owner) { this.owner = owner; }

	@Override
	public final void run() { EventBus.getDefault().post(new ArticleIndexEvent("faxian_no_data")); }
}
