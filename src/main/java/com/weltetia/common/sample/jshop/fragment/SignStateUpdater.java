/*
 * Applies the fragment's sign state to its views. signType 0 shows the daily sign view and
 * signType 1 the continuous progress view. Any other value hides both views and the container and
 * shows the empty view. signStatus 0 shows the unsigned state, while 1 and 2 both show the signed
 * state; only 2 also sets hasSigned.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class SignStateUpdater implements Runnable {
    final JShopSignFragment signFragment;

    SignStateUpdater(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        if (signFragment.signStatus == 2) {
            signFragment.hasSigned = true;
        }
        if (signFragment.signType == 0) {
            signFragment.signContainer.setVisibility(View.VISIBLE);
            signFragment.dailySignView.setVisibility(View.VISIBLE);
            signFragment.continuousSignView.setVisibility(View.GONE);
            // Each sign type gives the winner view its own background colour. In the daily type
            // the tip view shows only when tipFlag is 1.
            signFragment.winnerView.setBackgroundColor(0xffb23d2a);
            signFragment.tipView.setVisibility(signFragment.tipFlag == 1 ? View.VISIBLE : View.GONE);
            if (signFragment.signStatus == 0) {
                signFragment.signButton.isSigned = false;
                signFragment.signButton.showUnsigned();
            } else if (signFragment.signStatus == 2 || signFragment.signStatus == 1) {
                signFragment.signButton.showSigned();
            }
        } else if (signFragment.signType == 1) {
            signFragment.signContainer.setVisibility(View.VISIBLE);
            signFragment.dailySignView.setVisibility(View.GONE);
            signFragment.continuousSignView.setVisibility(View.VISIBLE);
            signFragment.winnerView.setBackgroundColor(0xffb2902b);
            // The continuous tip text is rebuilt from targetDays on every run, whatever the
            // status.
            signFragment.continuousTipText.setText("连签" + signFragment.targetDays + "天更多奖励");
            if (signFragment.signStatus == 0) {
                signFragment.continuousSignView.resetProgress();
            } else if (signFragment.signStatus == 2 || signFragment.signStatus == 1) {
                try {
                    // For example, 10 of 7 days gives 142, which is capped to 100, and 3 of 7
                    // gives 42. Any exception shows a data-error toast instead.
                    int process = (int) ((float) signFragment.signedDays / signFragment.targetDays * 100);
                    Log.d("JShopSignFragment", "process: " + process);
                    if (process > 100) {
                        process = 100;
                    }
                    signFragment.continuousSignView.setProgress(process, signFragment.signedDays, signFragment.targetDays);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.shortToast(signFragment.thisActivity, "签到数据有错");
                }
            }
        } else {
            // signContainer is hidden here and each known type makes it visible again. emptyView
            // is never hidden by this method.
            signFragment.dailySignView.setVisibility(View.GONE);
            signFragment.continuousSignView.setVisibility(View.GONE);
            signFragment.signContainer.setVisibility(View.GONE);
            signFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
