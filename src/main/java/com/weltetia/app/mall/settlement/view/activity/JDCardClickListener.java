/*
 * Handles three taps on the card page. The rules tip sends a click event named after the current
 * tab and asks the GiftCardPresenter to fetch the card rules. The two tab buttons switch between
 * the usable and unusable lists. Before each switch, the leaving tab's first visible position and
 * row offset are saved into the activity's fields.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.promo.presenter.GiftCardPresenter;

/**
 * JDCard click listener
 */
class JDCardClickListener implements View.OnClickListener {

    final EditJDCardActivity activity;

    JDCardClickListener(EditJDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_jd_card_use_rule_dialog_tips:
                // The event name depends on which tab is selected when the tip is tapped.
                String pagename = activity.canUseTabSelected ? "UseJDCard_UsableCardInfo" : "UseJDCard_UnusableCardInfo";
                activity.onClickEventWithPageId(pagename, "NeworderJDCardECardInformation");
                ((GiftCardPresenter) activity.getPresenter()).fetchGiftCardRules(activity);
                break;
            case R.id.select_coupon_canuse:
                // A tap on the tab that is already showing does nothing.
                if (!activity.canUseTabSelected) {
                    activity.noUseScrollPosition = activity.mListView.getFirstVisiblePosition();
                    View v2 = activity.mListView.getChildAt(0);
                    // This offset is the first row's top edge, or 0 when the list shows no rows.
                    activity.noUseScrollOffset = (v2 == null) ? 0 : v2.getTop();
                    activity.showCanUseTab();
                    activity.onClickEventWithPageId("UseJDCard_UsableCardTab", "NeworderJDCardECardInformation");
                }
                break;
            case R.id.select_coupon_no_canuse:
                if (activity.canUseTabSelected) {
                    activity.canUseScrollPosition = activity.mListView.getFirstVisiblePosition();
                    View v2 = activity.mListView.getChildAt(0);
                    activity.canUseScrollOffset = (v2 == null) ? 0 : v2.getTop();
                    activity.showNoUseTab();
                    activity.onClickEventWithPageId("UseJDCard_UnusableCardTab", "NeworderJDCardECardInformation");
                }
                break;
            default:
                break;
        }
    }
}
