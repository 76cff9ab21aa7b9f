/*
 * Runs once a product-list page request returns and feeds its result into the loader's shared
 * lists. The response's parameters must match the loader's current key parameters, or the result
 * is dropped as stale. Each page number is then recorded in loadedMap under a lock, so a repeat of
 * that page is ignored. The converted data is staged in nextItemList (and secondNextItemList in
 * second-structure mode) and either shown right away or added to the shown list, depending on
 * which structure drives the display.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Map;

/**
 * 请求返回之后要执行的任务
 */
final class NextPageReturnTask implements Runnable {
	final NextPageLoader4ProductList loader;
	final HttpGroup.HttpResponse response;

	NextPageReturnTask(NextPageLoader4ProductList loader, HttpGroup.HttpResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		// Loader is finishing
		if (loader.isFinishing)
			return;
		if (Log.D) {
			Log.d("NextPageLoader", "onEnd -->> before handleReturn");
		}
		boolean validResponse = false;
		Map<String, Object> more = response.getMoreParams();
		Map<String, Object> originalRequest = loader.getKeyParmas();
		// Maps of different sizes never match; with equal sizes, every key's value must be the
		// same object or equal, and a null value in the response counts as a match.
		if (more.size() == originalRequest.size()) {
			validResponse = true;
			for (String key : more.keySet()) {
				Object moreValue = more.get(key);
				Object currentValue = originalRequest.get(key);
				if (Log.D) {
					Log.d("NextPageLoader", "handleReturn() -->> moreKey = " + key);
					Log.d("NextPageLoader", "handleReturn() -->> moreValue = " + moreValue);
					Log.d("NextPageLoader", "handleReturn() -->> currentValue = " + currentValue);
				}
				if (moreValue != currentValue) {
					if (moreValue == null || moreValue.equals(currentValue)) {
						continue;
					} else {
						validResponse = false;
						break;
					}
				}
			}
		}
		if (validResponse) {
			if (Log.D) {
				Log.d("NextPageLoader", "onEnd -->> after handleReturn");
			}
			try {
				// A failed cast is caught and logged below, and processing goes on without the
				// duplicate-page check.
				Integer pageNumber = (Integer) response.getMoreParams().get(loader.pageNumParamKey);
				// no handle next page if this page has been loaded!!!
				synchronized (loader.loadedMap) {
					// The first return for a page marks it with loader.TRUE, compared by
					// reference, so a later return of that page leaves here without touching any
					// list.
					if (loader.TRUE == loader.loadedMap.get(pageNumber))
						return;
					else
						loader.loadedMap.put(pageNumber, loader.TRUE);
				}
			} catch (Exception e) {
				if (Log.E)
					e.printStackTrace();
			}

			// 当前页数据
			ArrayList newListData = loader.toList(response);
			// 第二种数据结构结果 ,未使用返回为null
			ArrayList secondList = null;
			// 是否使用了第二种数据结构模式
			if (loader.isUseSecondDataStrucFlag()) {
				if (Log.D) {
					Log.d("NextPageLoader", "handleSecondDataStruc() -->> 使用了第二种数据结构 ");
				}
				secondList = loader.toSecondList(response);
				// 如果第二种不为空，或者显示的不为空。
				if ((loader.secondDataStrucShowItemList != null && loader.secondDataStrucShowItemList.size() > 0)
						|| (secondList != null && secondList.size() > 0)) {
					loader.showEmpty(false);

					if (secondList == null || secondList.size() <= 0) { // 请求失败
						Log.i("NextPageLoader", "handleSecondDataStruc() --->showError");
						loader.showError();
					} else { // 请求成功
						if (secondList.size() > 0) { // 数据不为0
							if (Log.D) {
								Log.d("NextPageLoader", "handleSecondDataStruc() -->> 使用了第二种数据结构，且还不为空哦");
							}
							if (loader.secondNextItemList != null && loader.secondNextItemList.size() > 0) {
								// The staged page is folded in only while the shown list covers
								// fewer pages than pageNum; e.g. 20 items, pageSize 20, pageNum 3
								// gives 40/20 = 2 < 3, so it is added.
								if (loader.secondDataStrucShowItemList.size() * 2 / loader.pageSize < loader.pageNum) {
									loader.secondDataStrucShowItemList.addAll(loader.secondNextItemList);
								}
							}
							// The new second list is staged in place of the old one, to be folded
							// in on the next return.
							loader.secondNextItemList = secondList;

							// When the second structure drives the display, the new page is shown
							// at once if loadedShow allows; otherwise it just builds up in the
							// shown list.
							if (loader.isSencondDataStrucUsed()) { // 第二种数据结构已使用
								if (loader.loadedShow()) {
									if (Log.D) {
										Log.d("NextPageLoader", "handleSecondDataStruc()  -->> show now -->> ");
									}
									loader.showNextPage(secondList);
								}
							} else {
								loader.secondDataStrucShowItemList.addAll(secondList);
							}
						}
					}
				} else {
					loader.showEmpty(true);
				}
			}
			// The empty view appears only when nothing is shown yet and this page brought no data.
			if ((loader.showItemList != null && loader.showItemList.size() > 0)
					|| (newListData != null && newListData.size() > 0)) {
				loader.showEmpty(false);

				if (newListData == null) { // 请求失败
					Log.i("NextPageLoader", "onEnd--->showError");
					loader.showError();
				} else { // 请求成功
					if (loader.nextItemList != null && loader.nextItemList.size() > 0) {
						// Same rule as above; e.g. 40 items, pageSize 20, pageNum 3 gives 2 < 3,
						// so the staged page is added before being replaced.
						if (loader.showItemList.size() / loader.pageSize < loader.pageNum) {
							loader.showItemList.addAll(loader.nextItemList);
						}
					}
					loader.nextItemList = newListData;

					if (!loader.isSencondDataStrucUsed()) { // 不依赖于第二种数据结构
						if (loader.loadedShow()) {
							loader.showNextPage(newListData);
						}
					} else { // 依赖于第二种数据结构
						loader.showItemList.addAll(newListData);
					}
				}
			} else {
				loader.showEmpty(true);
			}
		}
	}
}
