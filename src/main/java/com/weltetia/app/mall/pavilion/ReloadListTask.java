package com.weltetia.app.mall.pavilion;

/**
 * Reloads the pavilion list with the requested page
 */
class ReloadListTask implements Runnable {
	
	final PostReloadTask postTask;
	
	ReloadListTask(PostReloadTask postTask){
		this.postTask = postTask;
	}

	@Override
	public void run() {
		// Reloads the page stored on the error handler, which is not necessarily "0".
		postTask.loginTask.adapter.activity.loadPavilionList(postTask.loginTask.adapter.page);
	}
	
}
