/*
 * Passes PostReloadTask to LoginUser's login runner; it posts ReloadListTask, which reloads the
 * list with the handler's stored page.
 */
package com.weltetia.app.mall.pavilion;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * 登录并刷新
 */
class LoginRefreshTask implements Runnable {
	
	final HttpErrorHandler adapter;
	
	LoginRefreshTask(HttpErrorHandler adapter){
		this.adapter = adapter;
	}

	@Override
	public void run() {
		PostReloadTask runnable = new PostReloadTask(this);
		LoginUser.getInstance().executeLoginRunnable(adapter.activity, runnable);
	}
	
}
