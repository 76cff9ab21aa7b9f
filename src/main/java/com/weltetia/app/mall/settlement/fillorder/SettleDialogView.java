/*
 * Common contract for settlement dialogs: a title, intent handling on open and on result, and show
 * and hide.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Intent;

/**
 * @description 封装: 控制器统一的暴露方法.
 */
public interface SettleDialogView {
	String getDialogTitle();

	void handleIntent(Intent intent);

	void handleResult(Intent intent);

	/** 显示 */
	void show();

	/** 隐藏 */
	void hide();
}
