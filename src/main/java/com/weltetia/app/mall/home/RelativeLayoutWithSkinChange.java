/*
 * Lets a touch-monitoring relative layout take part in a skin-change effect. Once a helper is
 * installed through setSkinChangeImpl, it takes over drawing and receives the start point, flag,
 * clip level and change point, mostly together with this view. A content view passed before any
 * helper exists is held in mContentView and handed over when the helper arrives, so the two calls
 * may come in either order. onStateChanged works without the helper and only toggles touch
 * handling.
 */
package com.weltetia.app.mall.home;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.animation.skinchange.SkinChangeImpl;

/**
 * View that forwards drawing and every skin-change call to a SkinChangeImpl once one is set.
 * With no helper, all interface calls do nothing and drawing is plain.
 */
public class RelativeLayoutWithSkinChange extends MonitorTouchEventRelativeLayout implements ISkinChangeView
{
	/**
	 * Null until setSkinChangeImpl; every forwarding method checks it before use.
	 */
	SkinChangeImpl skinChange = null;
	/**
	 * Holds a content view given while no helper was set; it is not updated once a helper exists.
	 */
	View mContentView = null;
	public RelativeLayoutWithSkinChange(Context context)
	{
		super(context);		
	}
	
	public RelativeLayoutWithSkinChange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public RelativeLayoutWithSkinChange(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	
	@Override
	public void draw(Canvas canvas)
	{
		if(skinChange== null)
		{
			super.draw(canvas);
		}else
		{
			// When the switch is on, the view moves to a software layer before the helper draws;
			// the type check keeps this from being set again on every frame.
			if(HomeSwitches.useLayerType.get() && getLayerType() != View.LAYER_TYPE_SOFTWARE){
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			skinChange.draw(this, canvas);
		}
	}
	
	@Override
	public void setStartPoint(int x,int y)
	{
		if(skinChange != null)
			skinChange.setStartPoint(x, y);
	}
	@Override
	public void setStartChangeFlag(boolean flag)
	{
		if(skinChange != null)
			skinChange.setStartChangeFlag(this, flag);
	}
	@Override
	public void onStateChanged(boolean ready)
	{
		// The ready flag turns touch handling on or off.
		setTouchEnabled(ready);
	}
	@Override
	public void setClipLevel(int clipLevel)
	{
		if(skinChange != null)
			skinChange.setClipLevel(this, clipLevel);
	}
	@Override
	public void setChangePoint(float[] changePoint)
	{
		if(skinChange != null)
			skinChange.setChangePoint(this, changePoint);
	}
	@Override
	public void getScrollContentLocationOnScreen(int[] location)
	{
		if(skinChange != null)
			skinChange.getScrollContentLocationOnScreen(this, location);
	}
	@Override
	public void setSkinChangeImpl(SkinChangeImpl skinChange) {
		this.skinChange = skinChange;
		// Hands over a content view stored earlier, so setScrollContentView may come before or
		// after this call.
		if(skinChange != null && mContentView != null)
		{
			this.skinChange.setScrollContentView(mContentView);
		}
	}
	/**
	 * Draws the view without the skin change effect.
	 * @param canvas
	 */
	@Override
	public void superDraw(Canvas canvas) {
		// Skips the helper and runs only the parent layout's plain draw.
		super.draw(canvas);
	}
	@Override
	public void init() {
		if(skinChange != null)
		{
			skinChange.init(this);
		}
	}
	@Override
	public void setOnSkinChangeListener(SkinChangeImpl.OnSkinChangeListener listener) {
		if(skinChange != null)
		{
			skinChange.setOnSkinChangeListener(listener);
		}
		
	}
	@Override
	public void setScrollContentView(View view) {
		if(skinChange != null)
		{
			skinChange.setScrollContentView(view);
		}else
		{
			mContentView = view;
		}
	}
	/**
	 * Puts back the default layer type only if it is currently software, for example the one set
	 * in draw.
	 */
	public void onDestory(){
		if(getLayerType() == View.LAYER_TYPE_SOFTWARE){
			setLayerType(View.LAYER_TYPE_NONE,null);
		}
	}
}
