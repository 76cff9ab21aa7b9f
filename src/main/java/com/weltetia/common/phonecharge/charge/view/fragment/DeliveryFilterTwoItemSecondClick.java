package com.weltetia.common.phonecharge.charge.view.fragment;

import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter3;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeEditLayout;

/**
 * A typed field of the game form: the presenter keeps the value under the field's name, and the
 * charge button follows whether the form is complete.
 */
final class DeliveryFilterTwoItemSecondClick implements ChargeEditLayout.InputListener {
    final QQGameChargeFragment fragment;
    final GameRecgDetail.ResultBean.FormsListBean bean;

    DeliveryFilterTwoItemSecondClick(QQGameChargeFragment fragment, GameRecgDetail.ResultBean.FormsListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public void onInputChanged(String input) {
        ChargePresenter3 presenter = (ChargePresenter3) fragment.getPresenter();
        presenter.putGameParam(bean.name, input);
        presenter.setChargeButtonEnabled(!fragment.isGameFormEmpty());
    }
}
