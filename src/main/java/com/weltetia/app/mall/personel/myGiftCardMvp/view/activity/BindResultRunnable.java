/*
 * Applies a bind result message to the bind screen: "success" shows a one-button confirmation
 * dialog, "fail" shows the shared state's error message under the input, and any other text
 * changes nothing. Each of the two branches first records the outcome as YES or NO.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BindResultRunnable implements Runnable {

	final MyGiftCardBindActivity activity;
	final String message;

	BindResultRunnable(MyGiftCardBindActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// message must be non-null, since equals is called on it.
		if (message.equals("success")) {
			JDMtaUtils.onClick(activity.getBaseContext(), "JDCardBind_Binding", MyGiftCardBindActivity.class.getName(), "YES");
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity,
					activity.getString(R.string.my_giftcard_bind_success), activity.getString(R.string.my_giftcard_know));
			// The flag keeps a second dialog from showing while one is open; BindDismissListener
			// resets it on dismiss.
			if (!activity.bindDialogShown) {
				activity.bindDialogShown = true;
				dialog.setOnDismissListener(new BindDismissListener(BindResultRunnable.this));
				dialog.setOnLeftButtonClickListener(new GiftCardFinishClickListener(BindResultRunnable.this, dialog));

				dialog.show();
			}

		}else if (message.equals("fail")){
			//绑定失败的提示
			JDMtaUtils.onClick(activity.getBaseContext(), "JDCardBind_Binding", MyGiftCardBindActivity.class.getName(), "NO");
			activity.bindErrorText.setText(GiftCardBindState.getInstance().message);
			activity.bindErrorText.setVisibility(View.VISIBLE);
		}
	}
}
