/*
 * Operations a caller runs on one XView: swap its entity, preload, show or auto-show it, follow
 * activity resume and stop, and destroy it.
 */
package com.weltetia.app.mall.home.XView;

public interface XViewController
{

	public abstract void resetXViewEntity(XViewEntity entity);

	public abstract void displayXView();

	public abstract void destroyXView();

	public abstract void preloadXView();

	public abstract void onResume();

	public abstract void onStop();
	/**
	 * 自动显示
	 * 
	 */
	public abstract void autoShowXView();

}
