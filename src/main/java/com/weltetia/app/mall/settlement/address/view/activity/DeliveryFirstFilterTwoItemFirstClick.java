/*
 * Handles a tap on the region field by building a fresh bottom dialog, placing a region picker in
 * it and wiring the dialog's close area. The dialog goes into activity.settlementHelper, where
 * SecondFilterThreeItemFirstClick dismisses it, and the picker goes into
 * activity.addressSelectView; both are replaced on every tap. The picker starts from the edited
 * address's AddressGlobal and shows the area explanation only when the server parameters carry
 * both a message and a link.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.AddressBottomDialog;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The region field: opens the region picker in a bottom dialog half the screen high, starting from
 * the region being edited.
 */
final class DeliveryFirstFilterTwoItemFirstClick implements View.OnClickListener {
    final NewAddressBaseActivityNew activity;

    DeliveryFirstFilterTwoItemFirstClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap overwrites settlementHelper, so only the newest dialog can be dismissed through
        // it.
        activity.settlementHelper = new AddressBottomDialog(activity, R.style.BottomViewTheme_Defalut, R.layout.address_bottom_view);
        activity.settlementHelper.setAnimationStyle(R.style.BottomToTopAnim);
        activity.settlementHelper.show(true);
        LinearLayout container = (LinearLayout) activity.settlementHelper.getView().findViewById(R.id.address_select_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This is half the value DPIUtil.getHeight() returns, truncated by the cast: 1921 gives
        // 960.
        params.height = (int) (DPIUtil.getHeight() * 0.5d);
        activity.addressSelectView = new JDAddressSelectView(activity);
        activity.addressSelectView.initData(3, activity.addressHelper);
        AddressGlobal global = activity.addressInfo.getAddressGlobal();
        // A region without a province starts the picker empty.
        if (global != null && global.getIdProvince() <= 0) {
            global = null;
        }
        String explainMsg = "";
        String explainUrl = "";
        if (activity.userAddressParameter != null) {
            explainMsg = activity.userAddressParameter.getAreaExplainInfo().getAreaExplainMsg();
            explainUrl = activity.userAddressParameter.getAreaExplainInfo().getAreaExplainUrl();
        }
        // A message without a link, or a link without a message, falls back to the plain picker.
        if (TextUtils.isEmpty(explainMsg) || TextUtils.isEmpty(explainUrl)) {
            activity.addressSelectView.showThreeAddress(global);
        } else {
            activity.addressSelectView.showThreeAddress(global, explainMsg, explainUrl);
        }
        // Without the container the picker is not placed, though the dialog stays shown.
        if (container != null) {
            container.setLayoutParams(params);
            // Clearing first keeps the container to a single child.
            container.removeAllViews();
            container.addView(activity.getView());
        }
        View close = activity.settlementHelper.getView().findViewById(R.id.address_select_view_close_layout);
        // The close area goes through the same addressHelper the picker was given in initData.
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.addressHelper.close();
                }
            });
        }
    }
}
