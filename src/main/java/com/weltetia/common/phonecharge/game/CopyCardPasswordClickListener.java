/*
 * Copies the card password shown in the layout to the system clipboard on tap, after recording a
 * click event with its page id, then confirms with a short toast.
 */
package com.weltetia.common.phonecharge.game;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CopyCardPasswordClickListener implements View.OnClickListener {
	final GameShowCardPassLay layout;
	final Context context;

	CopyCardPasswordClickListener(GameShowCardPassLay lay, Context context) {
		layout = lay;
		this.context = context;
	}

	/**
	 * android.content.ClipboardManager exists only from Honeycomb on, hence the target level on
	 * this method.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void onClick(View v) {
		JDMtaUtils.onClickWithPageId(context, "QQGameChargeOrder_Copy", this.getClass().getName(), "QQGameTool_OrderDetailMain");
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Takes whatever the password view holds at tap time, so an empty view puts an empty
		// string on the clipboard.
		cmb.setText(layout.cardPassValue.getText().toString());
		ToastUtils.shortToast("充值密码复制成功！");
	}
}
