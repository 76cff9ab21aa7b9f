/*
 * Toggles the help overlay on the card list screen and fills its popup text from the list state's
 * rule. Each click also asks the presenter to load and sends a help statistics event.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.GiftCardListPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HelpClickListener implements View.OnClickListener {

	final MyGiftCardActivity activity;

	HelpClickListener(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The overlay is looked up and given its touch listener only on first use, then kept on
		// the activity for later clicks.
		if (activity.overlayLayout == null) {
			activity.overlayLayout = (RelativeLayout) activity.findViewById(R.id.my_giftcard_tip_layout);
			activity.overlayLayout.setOnTouchListener(new TipTouchListener(HelpClickListener.this));
		}
		((GiftCardListPresenter)activity.getPresenter()).load();
		if (activity.overlayLayout.getVisibility()==View.VISIBLE) {
			activity.overlayLayout.setVisibility(View.INVISIBLE);
		}else{
			activity.overlayLayout.setVisibility(View.VISIBLE);
		}
		TextView content = (TextView) activity.findViewById(R.id.popupContent);
		if (GiftCardListState.getInstance().rule!=null) {
			content.setText(GiftCardListState.getInstance().rule);
		}else{
			// Without a rule, each semicolon in the default text is followed by a line break, so
			// "a;b" shows "a;" and "b" on two lines.
			content.setText(activity.getString(R.string.my_giftcard_default_rule).replace(";", ";\n"));
		}
		JDMtaUtils.sendCommonData(activity, "MyJD_Jdcard_Help", "", "", activity, "", activity.getClass().getName(), "", "MyJD_JDCard", "");
	}
}
