/*
 * Chooses between the blank page and the content from the order's exception state. When
 * checkOrderException reports a problem, it fills the button and both text lines from the current
 * order, then hides the content and the bottom bar. Otherwise it shows the content again. The
 * labels set here are the ones BlankPageButtonClickListener later compares against.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewCurrentOrder;

class BlankPageUpdateTask implements Runnable {

	final NewFillOrderActivity activity;
	final NewCurrentOrder order;

	BlankPageUpdateTask(NewFillOrderActivity activity, NewCurrentOrder order2) {
		this.activity = activity;
		order = order2;
	}

	@Override
	public void run() {
		if (activity.checkOrderException(order)) {
			// The button and text values are read from activity.currentOrder rather than from the
			// order that was checked.
			String exceptionButton = activity.currentOrder.getExceptionButton();
			if (!TextUtils.isEmpty(exceptionButton)) {
				// "1" gives the update label and "2" gives the back label. Any other non-empty
				// value leaves the button text as it was, while an empty value defaults to back.
				if ("1".equals(exceptionButton)) {
					activity.blankPageButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_update_btn));
				} else if ("2".equals(exceptionButton)) {
					activity.blankPageButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
				}
			} else {
				activity.blankPageButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
			}
			String exceptionMsg = activity.currentOrder.getExceptionMsg();
			if (!TextUtils.isEmpty(exceptionMsg)) {
				// The message must split into exactly two parts on ';'. For example, "A;B" fills
				// the two lines with A and B, while "A" or "A;B;C" falls back to the default
				// texts.
				String[] msgs = exceptionMsg.split(";");
				if (msgs != null && msgs.length == 2) {
					activity.blankPageText1.setText(msgs[0]);
					activity.blankPageText2.setText(msgs[1]);
				} else {
					activity.blankPageText1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
					activity.blankPageText2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
				}
			} else {
				activity.blankPageText1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
				activity.blankPageText2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
			}
			activity.setViewVisibility(activity.blankPageView, View.VISIBLE);
			activity.setViewVisibility(activity.contentView, View.GONE);
			activity.setBottomBarVisibility(View.GONE);
			// Called only after the blank page has been made visible.
			activity.onBlankPageShown();
		} else {
			activity.setViewVisibility(activity.blankPageView, View.GONE);
			activity.setViewVisibility(activity.contentView, View.VISIBLE);
			activity.setBottomBarVisibility(View.VISIBLE);
		}
	}
}
