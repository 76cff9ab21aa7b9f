/*
 * Merges a finished page response into a NextPageLoader4ProductList. Responses are dropped while
 * the loader is finishing, when their parameters no longer match its current key parameters, or
 * when loadedMap already marks their page loaded. Each of the two data structures keeps a shown
 * list plus a buffered next page. The structure in use hands new pages to showNextPage, and the
 * other appends them straight to its shown list.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * A task for responseEnd
 */
class ResponseEndTask implements Runnable {
	final NextPageLoader4ProductList loader;
	final HttpResponse response;
	ResponseEndTask(NextPageLoader4ProductList loader,HttpResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@Override
	public void run() {
		if (loader.isFinishing) {
			return;
		}
		//浏览加载
		if (Log.D) {
			Log.d("NextPageLoader", "onEnd -->> before handleReturn");
		}
		if (isCurrentResponse(response)) {
			if (Log.D) {
				Log.d("NextPageLoader", "onEnd -->> after handleReturn");
			}
			try {
				Integer responsePage = (Integer) (response.getMoreParams().get(loader.pageNumParamKey));
				// loadedMap is locked so that two responses for the same page cannot both pass the
				// check before either one marks the page.
				synchronized (loader.loadedMap) {
					if (loader.TRUE == loader.loadedMap.get(responsePage)) {
						return; // already load OK
					}
					loader.loadedMap.put(responsePage, loader.TRUE);
				}
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}

			ArrayList list = loader.toList(response);

			//使用第二种数据解析结构
			handleSecondDataStruc2(response);

			// A null or empty page still counts as success if items are already shown, and in that
			// case a null list shows the error view; with no items anywhere the empty view is
			// shown.
			if ((loader.showItemList != null && loader.showItemList.size() > 0) || (list != null && list.size() > 0)) {
				loader.showEmpty(false);
				if (list == null) {
					Log.i("NextPageLoader", "onEnd--->showError");
					loader.showError();
				}
				else {
					// The buffered page joins the shown list only while shown items fill fewer
					// than pageNum pages, by integer division: pageSize 20, pageNum 3 and 40 shown
					// items give 40/20 = 2 < 3, so it is appended.
					if (((loader.nextItemList != null && loader.nextItemList.size() > 0) && (loader.showItemList.size() / loader.pageSize.intValue() < loader.pageNum.intValue()))) {
						loader.showItemList.addAll(loader.nextItemList);
					}
					loader.nextItemList = list;

					if (!loader.isSencondDataStrucUsed()) {
						if (loader.loadedShow()) {
							loader.showNextPage(list);
						}
					}
					else {
						loader.showItemList.addAll(list);
					}
				}
			}
			else {
				loader.showEmpty(true);
			}
		}
	}

	
	/**
	 * 判断当前的返回数据是否和最新需要的结果一致
	 */
	private boolean isCurrentResponse(HttpResponse response) {
		Map<String, Object> moreParams = response.getMoreParams();
		Map<String, Object> keyParmas = loader.getKeyParmas();
		if (moreParams.size() != keyParmas.size()) {
			return false;
		}

		String moreKey ;
		Object moreValue ;
		Object currentValue ;
		for (Iterator<String> iterator = moreParams.keySet().iterator(); iterator.hasNext(); ) {
			moreKey = iterator.next();
			moreValue = moreParams.get(moreKey);
			currentValue = keyParmas.get(moreKey);
			if (Log.D) {
				Log.d("NextPageLoader", "handleReturn() -->> moreKey = " + moreKey);
				Log.d("NextPageLoader", "handleReturn() -->> moreValue = " + moreValue);
				Log.d("NextPageLoader", "handleReturn() -->> currentValue = " + currentValue);
			}

			// Only the response's keys are compared, after checking that both maps have the same
			// size; a key whose response value is null counts as matching.
			if (moreValue != currentValue) {
				if (moreValue == null || moreValue.equals(currentValue)
						) {
				}
				else {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 根据第二种数据结构将数据加载到第二种展示方式中
	 */
	private void handleSecondDataStruc2(HttpResponse response) {
		if (loader.isUseSecondDataStrucFlag()) {
			if(Log.D){
				Log.d("NextPageLoader", "handleSecondDataStruc() -->> 使用了第二种数据结构 ");
			}
			ArrayList list = loader.toSecondList(response);

			if ((loader.secondDataStrucShowItemList != null && loader.secondDataStrucShowItemList.size() > 0) || (list != null && list.size() > 0)) {
				loader.showEmpty(false);

				if (list == null || list.size() < 1) { //不符合条件，显示错误页面
					Log.i("NextPageLoader", "handleSecondDataStruc() --->showError");
					loader.showError();
				}
				else {
					if(list.size() > 0){//只要还有数据就一直执行操作
						if(Log.D){
							Log.d("NextPageLoader", "handleSecondDataStruc() -->> 使用了第二种数据结构，且还不为空哦");
						}
						// Same rule as for the first structure, but each shown item counts twice:
						// with pageSize 20, 10 shown items give 10*2/20 = 1 page.
						if (((loader.secondNextItemList != null && loader.secondNextItemList.size() > 0) && (loader.secondDataStrucShowItemList.size() * 2 / loader.pageSize.intValue() < loader.pageNum.intValue()))) {
							loader.secondDataStrucShowItemList.addAll(loader.secondNextItemList);
						}
						loader.secondNextItemList = list;

						if (loader.isSencondDataStrucUsed()) {//如果此时的页面使用的是第二种解析结构
							if (loader.loadedShow()) {
								if (Log.D) {
									Log.d("NextPageLoader", "handleSecondDataStruc()  -->> show now -->> ");
								}
								loader.showNextPage(list);
							}
						}
						else {//使用的是第一种解析结构
							loader.secondDataStrucShowItemList.addAll(list);
						}
					}
				}
			}
			else {
				loader.showEmpty(true);
			}
		}
	}

}
