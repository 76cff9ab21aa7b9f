/*
 * Turns scroll events into page-loading calls on the shared PagedListLoader. Reaching the bottom
 * or the first data load asks for the next page, and a fling sets its fling flag. Going idle
 * clears holding and fling, flushes a deferred adapter refresh and checks for more.
 */
package com.weltetia.common.utils;

class LoaderScrollCallback extends PagedListLoader.ScrollCallback{
	final PagedListLoader pageLoader;
	LoaderScrollCallback(PagedListLoader pageLoader) {
        // ScrollCallback is an inner class of PagedListLoader, so it is built with this loader as
        // its enclosing instance.
        pageLoader.super();
        this.pageLoader = pageLoader;
    }

	@Override
	public void onReachBottom() {
		if(pageLoader.isFinishing || pageLoader.isLoadedLastPage()){
			return;
		}
		
		pageLoader.tryShowNextPage();
	}

	@Override
	public void onFlingStart() {
		pageLoader.isFling = true;
	}

	@Override
	public void onScrollIdle() {
		pageLoader.isHolding = false;
		pageLoader.isFling = false;
		
		if (!pageLoader.isFinishing) {

            if (pageLoader.hasNotify) {
                pageLoader.hasNotify = false;

                if(pageLoader.isSencondDataStrucUsed()){
                	if (pageLoader.secondAdapter != null) {
                		pageLoader.secondAdapter.notifyDataSetChanged();//对adapter进行刷新
                	}
                }
                else{
                	if (pageLoader.adapter != null) {
                		pageLoader.adapter.notifyDataSetChanged();//对adapter进行刷新
                	}
                }
            }

            checkLoadMore();
        }
	}

	@Override
	public void onFirstDataLoad() {
		if(pageLoader.isLoadedLastPage() || pageLoader.isWifi || pageLoader.hasLoadFirstData){
			return;
		}
		
		pageLoader.hasLoadFirstData = true;
		pageLoader.tryShowNextPage();
	}

}
