/*
 * Makes every label click show one short toast with fixed text, using the label container's
 * context.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 标签的点击监听
 */
final class LabelClickListener implements View.OnClickListener {
	final LabelContainer labelContainer;

	LabelClickListener(LabelContainer labelContainer) {
		this.labelContainer = labelContainer;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is not read, so all labels give the same toast.
		ToastUtils.shortToast(labelContainer.getContext(), "跳转到标签页");
	}

}
