package com.weltetia.app.mall.coo.comment.callback;

import android.view.View;

/**
 * 视图提供者。主要用于给ListView提供EmptyView代码中使用
 * 
 */
public interface ViewProvider {
	/**
	 * 获取空数据时的View
	 * 
	 * @return 空视图
	 */
	View getEmptyView();
}
