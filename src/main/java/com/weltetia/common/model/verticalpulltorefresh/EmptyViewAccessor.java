/*
 * Single method that receives the empty view to attach internally.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.view.View;

/**
 * 可刷新视图自己处理空视图时实现此接口，绕开对外的setEmptyView
 */
public interface EmptyViewAccessor {

	void setEmptyViewInternal(View emptyView);
}
