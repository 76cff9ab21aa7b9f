package com.weltetia.app.mall.pavilion;

final class ShowResultRunnable implements Runnable {

	final PostLoginRunnable postTask;
	
	ShowResultRunnable(PostLoginRunnable postTask) {
		this.postTask = postTask;
	}
	
	@Override
	public final void run() {
		// Loads the list for the page held by the HttpErrorHandler that started the chain.
		postTask.loginTask.listTask.activity.loadPavilionList(postTask.loginTask.listTask.page);
    }
}
