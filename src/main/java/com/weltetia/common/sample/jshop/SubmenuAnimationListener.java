/*
 * Listener for the submenu animation. When the animation ends, both the passed container and the
 * jshop_submenu_list view are set to GONE, so the submenu stays hidden afterwards. Start and
 * repeat do nothing.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.weltetia.app.mall.R;

/**
 * 子菜单动画监听
 */
final class SubmenuAnimationListener implements Animation.AnimationListener
{
	final JshopMainShopActivity activity;
	final ViewGroup container;

	SubmenuAnimationListener(JshopMainShopActivity activity,
			ViewGroup viewGroup)
	{
		this.activity = activity;
		this.container = viewGroup;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// 动画结束后隐藏容器及子菜单列表
		container.setVisibility(View.GONE);
		// The list is looked up by id on the activity each time rather than held by this listener.
		activity.findViewById(R.id.jshop_submenu_list).setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
