package com.weltetia.app.mall.pavilion;

final class ShowResultRunnable implements Runnable {

	final PostLoginRunnable postTask;
	
	ShowResultRunnable(PostLoginRunnable postTask) {
		this.postTask = postTask;
	}
	
	@Override
	public final void run() {
		// Loads the list for the pavilionId held by the PavilionListTask that started the chain.
		postTask.loginTask.listTask.activity.postPavilionList(postTask.loginTask.listTask.pavilionId);
    }
}
