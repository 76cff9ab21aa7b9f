/*
 * Shows a confirm dialog whose header holds a live hours, minutes and seconds countdown.
 * Confirming finishes the activity. The constructor draws three "00" boxes with
 * PriceBreakdownDrawable, inflates a header around them, creates the dialog, starts the countdown,
 * and wires the dismiss, right and left listeners. Those listeners read the package-private
 * mContext, dialog and countdownUtil fields.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.PriceBreakdownDrawable;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class OrderCountdownDialog {

    Context mContext;
    JDDialog dialog;
    JDMiaoShaUtil countdownUtil;

    public OrderCountdownDialog(Context context, String message, long countdown) {
        this.mContext = context;
        int widthTime = DPIUtil.dip2px(23f);
        int height = DPIUtil.dip2px(16f);
        PriceBreakdownDrawable drawable = new PriceBreakdownDrawable(true);
        drawable.setSeparatorColor(0xfff23030);
        drawable.setBackgroundColor(0xffcccccc);
        drawable.setColumnWidth(widthTime);
        drawable.setBoxHeight(height);
        drawable.setTextColor(0xfff23030);
        drawable.setTextSize(DPIUtil.dip2px(15f));
        drawable.setFirstLabel("00");
        drawable.setSecondLabel("00");
        drawable.setThirdLabel("00");
        View headerView = View.inflate(context,R.layout.fill_order_countdown,null);
        SimpleDraweeView content = (SimpleDraweeView)headerView.findViewById(R.id.fill_order_countdown);
        content.setImageDrawable(drawable);
        // A null or empty message falls back to the built-in message text.
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(context, null, TextUtils.isEmpty(message) ? "您购买的商品正参加限时促销，优惠即将结束，确定要放弃？" : message, headerView, mContext.getResources().getString(R.string.fill_order_dialog_cancel), mContext.getResources().getString(R.string.fill_order_dialog_ok));

        try {
            // The cast works only when contentLayout sits in a LinearLayout. Otherwise the
            // exception is printed and the 14 dp top margin is skipped.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dialog.contentLayout.getLayoutParams();
            params.topMargin = DPIUtil.dip2px(14f);
        } catch (Exception e){
            e.printStackTrace();
        }
        dialog.contentLayout.setGravity(Gravity.CENTER);
        // The countdown starts here in the constructor, before show is called.
        startCountdown(drawable, countdown);
        dialog.setOnDismissListener(new CountdownDismissListener(this));
        dialog.setOnRightButtonClickListener(new CountdownBackYesListener(this, context));
        dialog.setOnLeftButtonClickListener(new CountdownBackNoListener(this));
    }

    private void startCountdown(PriceBreakdownDrawable drawable, long endTime) {
        // countdown is in seconds, so 90 becomes 90000 ms.
        long endTimeMills = endTime * 1000;
        CountdownTickListener countdownTickListener = new CountdownTickListener(this, drawable);
        // A rerun cancels the running countdown and reuses its util; the first call creates one.
        if(countdownUtil != null){
            countdownUtil.countdownCancel();
        } else {
            countdownUtil = new JDMiaoShaUtil();
        }
        countdownUtil.setCountdown(-1, endTimeMills, countdownTickListener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // The popup event is recorded only when a dialog exists, and only after it is shown.
            JDMtaUtils.onClickWithPageId(mContext, "Neworder_SaleCountdownPopup", mContext.getClass().getSimpleName() + "", "SettleAccounts_OrderNew");
        }
    }

}
