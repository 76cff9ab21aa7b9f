/*
 * Routes Step3Activity's messages by their what code: 0 is passed to the activity, 1 starts
 * Step3AccessKeyThread, 2 may show the generic join-failure dialog, 3 swaps the loading view for
 * the retry view, and 4 and 5 show dialogs for specific device problems. Because dispatchMessage
 * itself is overridden, a Runnable posted to this handler is not run; only msg.what is read.
 */
package com.jd.lib.now;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class Step3MessageHandler extends Handler {

	final Step3Activity activity;

	Step3MessageHandler(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.handleMessage(msg);
			break;
		case 1:
			new Step3AccessKeyThread(this).start();
			break;
		case 2:
			// The generic dialog appears only while activity.tipDialog is null and connectFailed
			// is false, so cases 4 and 5, which set connectFailed to true, keep it from being
			// shown after their own dialogs.
			if (activity != null && !activity.isFinishing() && activity.tipDialog == null) {
				if (!activity.connectFailed) {
					activity.showTipDialog("来点入网失败！",
							"请检查Wi-Fi密码是否正确、无线信号是否太弱、来点放置的位置是否正确"
									+ "，或尝试用其它手机型号入网。", "重新入网");
					activity.connectFailed = false;
				}
				StringBuilder b = new StringBuilder();
				b.append("case 2 curTime=").append(activity.curTime);
			}
			break;
		case 3:
			if (activity != null && !activity.isFinishing() && !activity.paused) {
				activity.loadingView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			activity.connectFailed = true;
			activity.showTipDialog("来点入网失败！", "该来点目前与其他示例账号绑定"
					+ "，需与绑定账号解绑后才可重新绑定", "我知道了");
			break;

		case 5: {

			activity.connectFailed = true;
            Step3Activity step3Activity = this.activity;
            TipDialog2 tipDialog = new TipDialog2(step3Activity, R.style.jdPromptDialog);
            tipDialog.title = "来点入网失败！";
            tipDialog.content = "该来点存在异常，请与客服联系400-555-0199转2";
            tipDialog.contentStyle = 2;
            tipDialog.confirmText = "我知道了";
            tipDialog.show();
            tipDialog.setConfirmListener(new Step3DismissListener(step3Activity, tipDialog));
            break;
		}
		default:
			break;
		}
	}

}
