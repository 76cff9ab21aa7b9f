/*
 * Abstract FrameLayout base for the header and footer loading views that the vertical
 * pull-to-refresh widgets drive. Subclasses supply callbacks for scrolling, pulling, releasing,
 * state changes and refresh start, plus the content size and current height the widget reads back.
 * The pull mode tells a view which direction it serves; subclasses read it to choose labels and
 * sizes.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 默认的加载在最上和Footer
 *
 */
public abstract class BaseLoadingView extends FrameLayout {

	/**
	 * Holds Mode.getDefault() until setPullMode or a subclass constructor assigns another mode.
	 */
	public SimpleVerticalPullToRefreshBase.Mode pullMode = SimpleVerticalPullToRefreshBase.Mode.getDefault();

	public BaseLoadingView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaseLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLoadingView(Context context) {
		super(context);
	}

    public void setPullMode(SimpleVerticalPullToRefreshBase.Mode mode){
        pullMode = mode;
    }

    /**
     * 初始化完成
     */
	public void onInitialized(){}

	/** 处理滚动事件 */
	public abstract void onScroll(int scrollX, int scrollY);

	/** 处理拉动 */
	public abstract void onPullOffset(float scrollScale);

	/** 处理拉动 */
	public abstract void onRelease(float scrollScale, boolean pullToRefresh,
                                    boolean refreshing);

	/** 当处于启动状态 */
	public abstract void onStateChanged(SimpleVerticalPullToRefreshBase.State state);

	/** 当开始刷新 */
    public abstract boolean startRefreshing(boolean refresh);

	/** 重置 */
	public abstract void reset();

	/** 释放刷新 */
	public abstract void releaseToRefresh();

	/** 拉去刷新 */
	public abstract void pullToRefresh();

	/** 获取刷新视图大小 */
	public abstract int getContentSize();

	/** 拉 */
	public abstract void onPull(float scale);

	public abstract void setCurrentHeight(int height);

	public abstract int getCurrentHeight();
}
