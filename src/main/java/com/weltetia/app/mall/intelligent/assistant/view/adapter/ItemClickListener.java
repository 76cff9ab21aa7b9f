/*
 * Click handler for one chat-background cell that casts the adapter's context to
 * ChatBackgroundSettingView and reports the tapped index, read back from the clicked view's tag.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.view.View;

import com.weltetia.app.mall.intelligent.assistant.mvp.view.ChatBackgroundSettingView;

/**
 * 点击一张背景：把它的下标（视图的标签）交给设置页。
 */
final class ItemClickListener implements View.OnClickListener {
	final ChatBackgroundListAdapter adapter;

	ItemClickListener(ChatBackgroundListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The tag must be an Integer and the context a ChatBackgroundSettingView, or the casts throw.
	 */
	@Override
	public void onClick(View v) {
		((ChatBackgroundSettingView) adapter.context).onBackgroundSelected((Integer) v.getTag());
	}
}
