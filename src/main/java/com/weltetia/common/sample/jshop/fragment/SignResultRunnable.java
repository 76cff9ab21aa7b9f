/*
 * Reports a failed sign action according to signType: 0 shows a toast and resets the scratch card,
 * 1 only shows a toast, and any other value shows the network-error toast.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

final class SignResultRunnable implements Runnable{
	final JShopSignFragment fragment;

	SignResultRunnable(JShopSignFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public  void run() {
		if(fragment.signType == 0){
			// 抽奖失败
			ToastUtils.shortToast(fragment.mActivity.getApplicationContext(), "抽奖失败");
			// The lottery tip shows only when lotteryTipState is 1; any other value hides it.
			fragment.lotteryTipView.setVisibility(fragment.lotteryTipState == 1? View.VISIBLE:View.GONE);
			fragment.signPanel.scratched = false;
			fragment.signPanel.resetPanel();
		}else if(fragment.signType == 1){
			// 签到失败
			ToastUtils.shortToast(fragment.mActivity.getApplicationContext(), "签到失败");
		}else{
			// 网络异常
			ToastUtils.shortToast(fragment.mActivity.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u751f\u518d\u8bd5");
		}
	}
}
