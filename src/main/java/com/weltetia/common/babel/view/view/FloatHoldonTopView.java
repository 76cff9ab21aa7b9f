/*
 * Keeps a content view pinned at the top during scrolling by moving it between this frame and a
 * separate parent container. As an Observer it gets InteractorEvent objects; update routes
 * OFFSET_CHANGED and SCROLLED events to onOffsetChanged and onScrolled, which compare getTop()
 * with the event value and then call moveContentToParent or moveContentToSelf. No move happens
 * until both setContentView and setParentContainer have been called. The detached state is read
 * from this frame's child count, so the content view must be its only child.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.common.babel.presenter.interactor.InteractorEvent;
import com.weltetia.common.babel.presenter.interactor.InteractorEventType;

import java.util.Observable;
import java.util.Observer;

/**
 * 悬浮置顶的view
 *
 */
public abstract class FloatHoldonTopView extends FrameLayout implements Observer {
	/** 内容视图 **/
	protected View contentView = null;
	/** 内容的父容器 **/
	protected ViewGroup parentContainer = null;

	
	public FloatHoldonTopView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		// getLayoutHeight runs inside the constructor, before subclass field initializers, so
		// implementations must not depend on their own instance fields.
		setId(2131165363);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getLayoutHeight()));
	}
	
	public FloatHoldonTopView(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置内容的父容器
	 */
	public final void setParentContainer(ViewGroup parentContainer) {
		this.parentContainer = parentContainer;
	}
	
	/**
	 * 获得内容视图
	 */
	public final View getContentView() {
		return contentView;
	}

	/**
	 * 设置内容视图并加入自身容器
	 */
	public final void setContentView(View contentView) {
		this.contentView = contentView;
		addView(this.contentView);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null data, data of other types and event types other than the two below are all ignored.
		if(data == null || data instanceof InteractorEvent == false){
			return;
		}
		
		InteractorEvent event = (InteractorEvent) data;
		if(event.type == InteractorEventType.OFFSET_CHANGED){
			onOffsetChanged(event.value);
		}else if(event.type == InteractorEventType.SCROLLED){
			// The float value is truncated to an int, so a scroll of 0.9 becomes 0 and matches
			// neither branch in onScrolled.
			onScrolled((int) event.value);
		}
	}
	
	/**
	 * 移动到父容器中，如果当前内容视图已经脱离自身容器，则不必执行移动过程
	 */
	protected final void moveContentToParent(){
		if(contentView != null && parentContainer != null && !isContentDetached()){
			// A View can have only one parent, so it must leave this frame before
			// parentContainer.addView, or Android throws IllegalStateException.
			removeView(contentView);
			parentContainer.addView(contentView);
		}
	}
	
	/**
	 * 移动到自身的容器中，如果当前内容视图已经在自身容器中，则不必执行移动过程
	 */
	protected final void moveContentToSelf(){
		if(contentView != null && parentContainer != null && isContentDetached()){
			parentContainer.removeView(contentView);
			addView(contentView);
		}
	}
	
	/**
	 * 滚动了多少距离
	 * @param scrolled 滚动的距离
	 */
	public void onScrolled(int scrolled){
		if(contentView != null){
			int top = getTop();
			// Example: scrolled 5 with top 8 moves the content out; scrolled -5 with top -4 brings
			// it back; scrolled 5 with top 20 does nothing.
			if(scrolled > 0 && top <= 10){
				moveContentToParent();
			} else if(scrolled < 0 && top >= -10){
				moveContentToSelf();
			}
		}
	}
	
	/**
	 * 根据偏移量决定内容视图所在的容器
	 */
	protected void onOffsetChanged(float offset){
		// Example: offset -50 with top 30 gives 30 < 50 and detaches; top 60 restores. With offset
		// 0, only a top above 0 restores, and nothing ever detaches.
		if(offset < 0){
			if(getTop() < -offset){
				moveContentToParent();
			} else {
				moveContentToSelf();
			}
		} else {
			if(getTop() > -offset){
				moveContentToSelf();
			}
		}
	}
	
	/**
	 * 内容是否已经脱离开
	 */
	public final boolean isContentDetached(){
		// An empty frame is taken as detached, which also holds before setContentView has added
		// anything.
		return getChildCount() == 0 ;
	}
	
	/**
	 * 恢复内容到自身容器中
	 */
	public final void restoreContent(){
		moveContentToSelf();
	}
	
	/**
	 * 获得悬浮View的高度
	 */
	protected abstract int getLayoutHeight();
}
