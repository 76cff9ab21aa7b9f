/*
 * Handles each click on the gift card bind screen by switching on the clicked view's id. It binds
 * or queries the typed code through the presenter, opens the scanner, or opens the help page. The
 * code is read from the edit text and the error label is hidden before any branch runs, so an old
 * error never outlives a new click.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.navigation.GiftCardNavigator;
import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.GiftCardBindPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Locale;

final class BindButtonClickListener implements View.OnClickListener {

	final MyGiftCardBindActivity activity;

	BindButtonClickListener(MyGiftCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//根据id来处理点击事件
		String bindCode = activity.editText.getText().toString();
		String cardNo = "";
		//关闭提示语
		activity.bindErrorText.setVisibility(View.GONE);

		switch(v.getId()) {
		case R.id.my_giftcard_ecard_bind_button:
			// Codes shorter than 25 characters show the input-password message instead of reaching
			// the presenter; the query branch below applies the same check.
			if(bindCode.length() < 25) {
				activity.bindErrorText.setText(activity.getString(R.string.my_giftcard_input_password));
				activity.bindErrorText.setVisibility(View.VISIBLE);
			} else {
				activity.onClickEvent("JDcard_BindJDCard");
				// Each run of three spaces becomes a hyphen and letters are uppercased with the
				// root locale, so a fragment "ab   cd" is sent as "AB-CD" whatever the device
				// language.
				cardNo = bindCode.replace("   ", "-").toUpperCase(Locale.ROOT);
				((GiftCardBindPresenter)activity.getPresenter()).bindCard(cardNo);
			}
			break;
		case R.id.my_giftcard_ecard_query_balance_button:
			if(bindCode.length() < 25) {
				activity.bindErrorText.setText(activity.getString(R.string.my_giftcard_input_password));
				activity.bindErrorText.setVisibility(View.VISIBLE);
			} else {
				cardNo = bindCode.replace("   ", "-").toUpperCase(Locale.ROOT);
				((GiftCardBindPresenter)activity.getPresenter()).queryCard(cardNo);
			}
			break;
		case R.id.my_gift_card_capture_button:
			JDMtaUtils.onClick(activity, "JDCardBind_NewCardSweep", MyGiftCardBindActivity.class.getName());
			activity.getNavigator();
			GiftCardNavigator.openScanForResult(activity);
			break;
		case R.id.my_gift_card_bind_help:
			// The help page opens only when the shared bind state holds a query hint; otherwise
			// the click does nothing.
			if (GiftCardBindState.getInstance().queryHint != null){
				activity.getNavigator();
				GiftCardNavigator.openWebUrl(activity, GiftCardBindState.getInstance().queryHint);
			}
			break;
		default:
			break;
		}
	}
}
