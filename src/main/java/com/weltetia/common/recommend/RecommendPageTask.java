/*
 * Runnable posted to the loader's handler that hands one page to the subclass, appends it to
 * showItemList when accepted, reports the page end and advances pageNo.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.recommend.entity.RecommendOtherData;

import java.util.ArrayList;

class RecommendPageTask implements Runnable{
	
	final RecommendDataLoader loader;
	final ArrayList items;
	final RecommendOtherData otherData;

	final boolean fromCache;
	
	RecommendPageTask(RecommendDataLoader loader,ArrayList items, RecommendOtherData otherData, boolean fromCache) {
		this.loader = loader;
		this.items = items;
		this.otherData = otherData;
		this.fromCache = fromCache;
	}
	
	@Override
	public void run() {
		if(loader.showNextPageData(items, otherData)){
			
			loader.nextItemList = null;
			
			//显示滚动的
			loader.showItemList.addAll(items);
		}
		
		loader.onOnePageEnd(loader.loadedLastPage);
		
		// Cached pages and the last page leave pageNo alone; a fresh network page moves it, e.g. 1
		// to 2.
		if(! loader.loadedLastPage && !fromCache){
			//没加载完，下次从这里加载
			loader.pageNo++;
		}
	}

}
