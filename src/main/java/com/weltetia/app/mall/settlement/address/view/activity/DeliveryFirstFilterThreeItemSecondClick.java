package com.weltetia.app.mall.settlement.address.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.settlement.SettlementCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Run once the screen is set up: the detail field searches suggestions as it gains focus and as it
 * is typed, and hides them when cleared.
 */
final class DeliveryFirstFilterThreeItemSecondClick implements Runnable, SettlementCallback {
    final NewAddressBaseActivityNew activity;

    DeliveryFirstFilterThreeItemSecondClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.detailAddressEdit.setInputCallback(this);
    }

    @Override
    public final void onCheckChanged(boolean focused) {
        if (focused) {
            activity.autoCompleteList.setVisibility(View.GONE);
            Editable content = activity.detailAddressEdit.getText();
            int length = content == null ? 0 : content.length();
            if (length > 0) {
                activity.detailAddressEdit.setSelection(length);
                activity.searchAddressIfValid(content.toString());
            }
            activity.onInputChanged();
        }
    }

    /**
     * The field holds at most 40 characters; reaching them shows a tip instead of a search.
     */
    @Override
    public final void onIndexChanged(int added) {
        Editable content = activity.detailAddressEdit.getText();
        if ((content == null ? 0 : content.length()) == 40) {
            ToastUtils.shortToast("\u8be6\u7ec6\u5730\u5740\u6700\u591a40\u4e2a\u5b57");
            return;
        }
        activity.autoCompleteList.setVisibility(View.GONE);
        String key = content == null ? "" : content.toString().trim();
        if (!TextUtils.isEmpty(key)) {
            activity.searchAddressIfValid(key);
        }
    }

    @Override
    public final void onReset() {
        activity.autoCompleteList.setVisibility(View.GONE);
        activity.userLayout.setVisibility(View.VISIBLE);
    }
}
