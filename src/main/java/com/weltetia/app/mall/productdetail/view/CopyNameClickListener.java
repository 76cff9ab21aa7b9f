/*
 * Copies the product name to the system clipboard when clicked, shows a toast reporting success or
 * failure, and then dismisses the popup it was given.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;

class CopyNameClickListener implements View.OnClickListener {

	final PDInformationView outer;
	final PopupWindow popupWindow;

	CopyNameClickListener(PDInformationView outer, PopupWindow popupWindow) {
		this.outer = outer;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		try {
			// 处理剪切板
			ClipboardManager clipboard = (ClipboardManager) outer.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// A null label is passed, so the clip carries only the plain-text name.
			ClipData clip = ClipData.newPlainText(null, outer.mProduct.mBasicInfo.name);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(outer.mContext, "商品名称已经复制到剪切板", Toast.LENGTH_LONG).show();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
			// Any Throwable from the clipboard steps ends here, whatever its cause, and gets the
			// same "not supported" toast.
			Toast.makeText(outer.mContext, "您的操作系统版本太低，暂时不支持剪切板", Toast.LENGTH_LONG).show();
		}
		// Runs after both paths, so the popup closes whether or not the copy worked.
		popupWindow.dismiss();
	}

}
