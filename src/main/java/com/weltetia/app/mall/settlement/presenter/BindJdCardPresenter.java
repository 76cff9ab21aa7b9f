/*
 * Presenter for binding a card number. bindJdCard passes non-empty numbers to
 * BindJdCardInteractor, and onEventMainThread turns "bindJdCardEnd" and "bindJdCardError" events
 * into calls on the attached BindView. The lifecycle hooks and onEvent do nothing.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.settlement.interactor.BindJdCardInteractor;
import com.weltetia.app.mall.settlement.view2.BindView;
import com.weltetia.app.mall.settlement.view2.NullBindView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.GiftCartInfo;

import java.io.Serializable;

public final class BindJdCardPresenter extends BasePresenter {

    private BindJdCardInteractor bindModel;

    public BindJdCardPresenter() {
        bindModel = new BindJdCardInteractor();
    }

    @Override
    protected final void onAttach(IBaseUI ui) {

    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    protected final void onDetach(IBaseUI ui) {

    }

    @Override
    public final void onEvent(BaseEvent event) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // An end event needs a bundle that holds a GiftCartInfo under "giftCartInfo"; a missing
        // bundle or value, or a value of another type, ends in onBindFailed.
        if("bindJdCardEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if(bundle != null) {
                Serializable serializable = bundle.getSerializable("giftCartInfo");
                if (serializable != null && serializable instanceof GiftCartInfo) {
                    GiftCartInfo giftCartInfo = (GiftCartInfo) serializable;
                    // On success a toast shows the message, then the intent carries the card's id
                    // and key back with result code 200; on failure only the message is shown.
                    // Because of "" + message, a null message appears as the text "null".
                    if(giftCartInfo.isSuccess){
                        Intent intent = new Intent();
                        intent.putExtra("id", giftCartInfo.id);
                        intent.putExtra("key", giftCartInfo.getKey());
                        ((BindView) getUI()).showToast("" + giftCartInfo.message);
                        ((BindView) getUI()).setResultAndFinish(200, intent);
                    }else{
                        ((BindView) getUI()).showErrorMessage("" + giftCartInfo.message);
                    }
                }else{
                    ((BindView) getUI()).onBindFailed();
                }
            }else{
                ((BindView) getUI()).onBindFailed();
            }
        }else if("bindJdCardError".equals(event.getType())){
            ((BindView) getUI()).onBindFailed();
        }
    }

    @Override
    protected final IBaseUI createNullObject() {
        // Returns NullBindView, whose methods all do nothing, as this presenter's null UI object.
        return new NullBindView();
    }

    public final void bindJdCard(BaseActivity context, String  cardNum) {
        // An empty or null card number is ignored, and the interactor is not called.
        if(!TextUtils.isEmpty(cardNum)){
            bindModel.bindJdCard(context,cardNum);
        }
    }
}
