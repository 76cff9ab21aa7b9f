/*
 * Applies the results that the seat list and seat lock callbacks send here to the seat choose
 * fragment's views. The callbacks queue messages instead of touching the views, so every update
 * runs on the thread that created this handler. Seat results go to handleSeatResult or to a
 * no-data view, and error texts open a dialog whose confirm button reloads the seat plan.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.SeatOrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Message 0 resets the submit button, 1 carries the seat result, 2 carries an error text.
 */
final class SeatChooseHandler extends Handler {

    final SeatChooseFragment fragment;

    SeatChooseHandler(final SeatChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {

        switch (msg.what) {
            case 0:
                // This undoes the locking state that the submit click listener set: it hides the
                // loading view and restores the button's background and text.
                fragment.loadingView.setVisibility(View.GONE);
                fragment.subSeatButton.setEnabled(true);
                fragment.subSeatButton.setBackgroundResource(R.drawable.movie_dock_butn_bg_normal);
                fragment.subSeatButton.setText("确定选座");
                break;
            case 1:
                // A null obj comes from a failed seat list request or a response that could not be
                // parsed; both show an empty no-data view.
                if (msg.obj != null) {
                    final SerResult serResult = (SerResult) msg.obj;
                    if (serResult.success) {
                        // A successful result with no seat codes also shows an empty no-data view.
                        // data must be a SeatOrderRequest, or the cast throws.
                        if (!StringDateUtils.isListEmpty(((SeatOrderRequest) serResult.data).seatCodes)) {
                            fragment.handleSeatResult(serResult);
                        } else {
                            fragment.showNoData("", null);
                        }
                    } else {

                        // Code "5" adds a retry listener that goes back so seats can be chosen
                        // again, and appends that hint to the memo. Other codes show the memo
                        // alone.
                        if (serResult.code.equals("5")) {
                            fragment.showNoData(serResult.memo + ",返回重选。", new SeatChooseRetryClickListener(this));
                        } else {
                            fragment.showNoData(serResult.memo, null);
                        }
                    }
                } else {
                    fragment.showNoData("", null);
                }
                break;
            case 2:
                fragment.loadingView.setVisibility(View.GONE);
                // An empty text hides the loading view but opens no dialog.
                if (!TextUtils.isEmpty(msg.obj.toString())) {
                    final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(fragment.mContext, msg.obj.toString(), "确定");
                    jdDialog.setOnLeftButtonClickListener(new SeatChooseDialogConfirmClickListener(this, jdDialog));
                    jdDialog.show();
                }
                break;
        }
    }

}
