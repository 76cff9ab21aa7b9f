/*
 * Drives the card-binding screen. bindJdCard forwards a non-empty key to BindJdCardInteractor, and
 * onEventMainThread turns the "bindJdCardEnd" and "bindJdCardError" events posted by
 * BindJdCardListener into ActivityResultView calls. A successful bind returns an Intent with the
 * card id and key under result code 200. A failed bind shows the server message. A missing payload
 * or a network error closes the page. EmptyActivityResultView is the null UI.
 */
package com.weltetia.app.mall.settlement.promo.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.settlement.interactor.BindJdCardInteractor;
import com.weltetia.app.mall.settlement.order.view.ActivityResultView;
import com.weltetia.app.mall.settlement.order.view.EmptyActivityResultView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.GiftCartInfo;

import java.io.Serializable;

/**
 * BindJdCardPresenter 绑定京东卡
 * 
 */
public class BindJdCardPresenter extends BasePresenter {

	/**
	 * Created once in the constructor and never replaced.
	 */
	private BindJdCardInteractor interactor;

	public BindJdCardPresenter() {
		super();
		interactor = new BindJdCardInteractor();
	}

	@Override
	protected IBaseUI createNullObject() {
		return createNullUi();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		// The cast means attaching a UI that is not an ActivityResultView throws
		// ClassCastException.
		attachUi((ActivityResultView) ui);
	}

	@Override
	protected void onSuspend() {

	}

	@Override
	protected void onDetach(IBaseUI ui) {
		detachUi((ActivityResultView) ui);
	}

	protected void attachUi(ActivityResultView iUi) {

	}

	protected void detachUi(ActivityResultView iUi) {

	}

	protected ActivityResultView createNullUi() {
		return new EmptyActivityResultView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	public void onEventMainThread(BaseEvent event) {
        // For example, flag true with message "ok" shows the toast "ok" and then delivers result
        // 200 with extras "id" and "key". Flag false shows "ok" as an error and keeps the page
        // open. The "" + prefix turns a null message into the text "null".
        if ("bindJdCardEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            // A missing bundle, or one without a GiftCartInfo, is handled like a network error and
            // closes the page.
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("giftCartInfo");
                if (serializable != null && serializable instanceof GiftCartInfo) {
                    GiftCartInfo giftCartInfo = (GiftCartInfo) serializable;
                    if (giftCartInfo.isSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("id", giftCartInfo.Id);// id
                        intent.putExtra("key", giftCartInfo.getKey());// key
                        ((ActivityResultView) getUI()).showToast("" + giftCartInfo.message);
                        ((ActivityResultView) getUI()).onActivityResult(200, intent);
                    } else {
                        ((ActivityResultView) getUI()).showError("" + giftCartInfo.message);
                    }
                } else {
                    ((ActivityResultView) getUI()).onPageClosed();
                }
            } else {
                ((ActivityResultView) getUI()).onPageClosed();
            }
        } else if ("bindJdCardError".equals(event.getType())) {
            ((ActivityResultView) getUI()).onPageClosed();
        }
	}

    /**
     * Null or empty keys are dropped silently: no request is sent and no event follows.
     */
    public void bindJdCard(BaseActivity baseActivity, String jsoncardKey) {
        if (!TextUtils.isEmpty(jsoncardKey)) {
            interactor.bindJdCard(baseActivity, jsoncardKey);
        }
    }

}
