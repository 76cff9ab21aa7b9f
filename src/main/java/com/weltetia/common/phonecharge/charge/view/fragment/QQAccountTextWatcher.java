package com.weltetia.common.phonecharge.charge.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter3;

/**
 * The QQ number field: the clear button shows while there is text, and the presenter gets the
 * number (a direct charge may be submitted once there is one).
 */
final class QQAccountTextWatcher implements TextWatcher {
    final QQGameChargeFragment fragment;

    QQAccountTextWatcher(QQGameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        fragment.qqClearButton.setVisibility(s.length() > 0 && fragment.qqAccountInput.hasFocus() ? View.VISIBLE : View.GONE);
        ((ChargePresenter3) fragment.getPresenter()).setQQAccount(s.toString());
    }
}
