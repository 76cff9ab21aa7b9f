/*
 * Reacts to the account field of a GameCountEditLay gaining or losing focus. On focus it clears
 * the hint, picks a number keyboard when getName() is 手机号码 and a text keyboard otherwise,
 * refreshes the layout, reports the focused paramKey to countChangeListener and shows the clear
 * button if the field has text. On blur it restores hintText and hides the clear button.
 */
package com.weltetia.common.phonecharge.game;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 账号输入框焦点改变事件，给予外界当前获取焦点状态
 */
final class AccountFocusChangeListener implements View.OnFocusChangeListener {
    private final GameCountEditLay editLay;

    AccountFocusChangeListener(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editLay.editText.setHint("");
            if ("手机号码".equals(editLay.getName())) {
                editLay.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                editLay.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // Only the field keyed by gameParamKeys[1] sends an analytics event, and only when its
            // context is a PhoneChargeActivity.
            if (GameChargeFragment.gameParamKeys[1].equals(editLay.paramKey)) {
                if (editLay.context instanceof PhoneChargeActivity) {
                    JDMtaUtils.onClickWithPageId(((PhoneChargeActivity) editLay.context).getBaseContext(), "GameCharge_AccountInput", editLay.context.getClass().getName(), "Charge_HomeMain");
                }
            }
            editLay.refreshView();
            editLay.countChangeListener.onEditFocused(editLay.paramKey);
            if (!TextUtils.isEmpty(editLay.editText.getText().toString()))
                editLay.clearButton.setVisibility(View.VISIBLE);
        } else {
            editLay.editText.setHint(editLay.hintText);
            editLay.clearButton.setVisibility(View.GONE);
        }
    }

}
