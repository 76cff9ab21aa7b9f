package com.weltetia.app.mall.home.XView;

/**
 * XView回调接口
 */
public interface XViewCallback
{
	/**
	 * 加载中
	 */
	public void onXViewLoading();

	/**
	 * 加载完成
	 */
	public void onXViewReady();

	/**
	 * 显示出来
	 */
	public void onXViewDisplayed();

	/**
	 * 关闭按钮点击
	 */
	public void onCloseButtonClicked();

	/**
	 * 显示状态改变
	 */
	public void onXViewVisibleChanged(boolean visible);

	/**
	 * XView 请求回调
	 * 
	 * @param request
	 */
	public void onXViewRequest(XViewRequest request);

	/**
	 * some error happend
	 * 
	 * @param errorcode
	 */
	public void onError(int errorcode);
	/**
	 * Reports that the XView has closed; XViewCallbackAdapter gives an empty default so subclasses
	 * may skip it.
	 */
	public void onXVivewClosed();

}
