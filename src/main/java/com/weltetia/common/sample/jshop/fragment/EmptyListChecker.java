/*
 * Runnable that shows the fragment's loading state when the page loader's product list is null or
 * empty, and does nothing otherwise.
 */
package com.weltetia.common.sample.jshop.fragment;

final class EmptyListChecker implements Runnable {
	final TopicWarePageLoader pageLoader;

	EmptyListChecker(final TopicWarePageLoader pageLoader) {
		this.pageLoader = pageLoader;
	}

	@Override
	public final void run() {
		if (null == pageLoader.getAllProductList() || pageLoader.getAllProductList().size() <= 0) {
			pageLoader.fragment.postLoading(true);
		}
	}
}
