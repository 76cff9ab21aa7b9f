package com.weltetia.app.mall.pavilion;

/**
 * Posts the list reload to the activity after login
 */
class PostReloadTask implements Runnable {
	
	final LoginRefreshTask loginTask;
	
	PostReloadTask(LoginRefreshTask loginTask){
		this.loginTask = loginTask;
	}

	@Override
	public void run() {
		// The reload goes back through the activity's post instead of running here.
		loginTask.adapter.activity.post(new ReloadListTask(this));
	}
	
}
