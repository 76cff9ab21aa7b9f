/*
 * Shows one bound card received under the intent extra "bankCard" and lets the user unbind it.
 * Clicking the unbind button opens a cancel or confirm dialog whose listeners are given this
 * activity. requestUnbind queues an "unBindBankCard" request on the pay URL with a listener that
 * holds this activity. onUnbindSuccess returns RESULT_OK and finishes, and showUnbindFailed shows
 * a toast.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

public class BindingCardDetailActivity extends MyActivity implements View.OnClickListener {
    static final String TAG = BindingCardDetailActivity.class.getSimpleName();
    BankCard bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_binding_bank_card_detail);
        TextView titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(R.string.bank_card_detail);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        // The key must match the one used by BindingCardListActivity. Without a card the activity
        // finishes at once and no fields are filled.
        bankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        if (bankCard == null) {
            finish();
        } else {
            SimpleDraweeView bankIcon = (SimpleDraweeView) findViewById(R.id.bank_icon);
            JDImageUtils.displayImage(bankCard.cardImage, bankIcon);
            ((TextView) findViewById(R.id.bank_name)).setText(bankCard.bankName);
            ((TextView) findViewById(R.id.bank_id_short)).setText(String.format(getString(R.string.tailNumber), bankCard.cardNoShort));
            ((TextView) findViewById(R.id.bank_card_type)).setText(bankCard.cardType);
            ((TextView) findViewById(R.id.bank_card_holder_name)).setText(bankCard.holderName);
            ((TextView) findViewById(R.id.bank_card_holder_phone)).setText(bankCard.phone);
            // The unbind button gets its listener only when a card was received.
            findViewById(R.id.bank_card_unbind).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bank_card_unbind) {
            showUnbindDialog();
        }
    }

    private void showUnbindDialog() {
        // The click event is logged before the dialog is built.
        onClickEvent("BankCard_Unbind");
        // The left button is cancel and the right button is confirm, matching the two listeners
        // set below.
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, getString(R.string.bank_card_unbind_dialog_msg), getString(R.string.cancel), getString(R.string.sure));
        jdDialog.setOnRightButtonClickListener(new UnbindConfirmListener(this, jdDialog));
        jdDialog.setOnLeftButtonClickListener(new UnbindCancelListener(this, jdDialog));
        jdDialog.show();
    }

    final void requestUnbind() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUrl(Configuration.getPayUrl());
        httpSetting.setFunctionId("unBindBankCard");
        httpSetting.setEffect(0);
        // The local file cache is off for this request, unlike the card list load, which turns it
        // on.
        httpSetting.setLocalFileCache(false);
        httpSetting.setListener(new UnbindHttpListener(this));
        // The request runs asynchronously, so the outcome arrives later through
        // UnbindHttpListener.
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void showUnbindFailed() {
        ToastUtils.shortToast(this, R.string.bank_card_unbind_fail);
    }

    final void onUnbindSuccess() {
        onClickEvent("BankCard_UnbindSuccess");
        ToastUtils.shortToast(this, R.string.bank_card_unbind_succ);
        // BindingCardListActivity reloads its cards only when request 1001 returns RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
