/*
 * Handles clicks on tab 0 of the combine-order screen. When tab 0 is not already selected, it
 * records an event, marks the tab selected, shows or creates normalFragment, and hides the
 * previous currentFragment. All fragment changes go into one transaction stored on the activity
 * and committed once.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter2;

class NotFreshTabClickListener implements View.OnClickListener {
    final CombineOrderActivity activity;

    NotFreshTabClickListener(CombineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeat click on the current tab is ignored, so no duplicate event is sent and the
        // fragments stay as they are.
        if (activity.selectedTab != 0) {
            ShoppingCartUtil.sendMtaEventWithPage(activity, "Shopcart_OrderFree_ZYNotFresh", "", activity, "", "ShopcartOrderFree_ZY");
            activity.fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            activity.selectedTab = 0;
            activity.updateTabColors();

            // An attached fragment is reused: it is shown, and its presenter is asked to refresh
            // the header and the event guid.
            if (activity.normalFragment != null && activity.normalFragment.isAdded()) {
                activity.fragmentTransaction.show(activity.normalFragment);
                activity.normalFragment.getCombineOrderPresenter().refreshHeader();
                activity.normalFragment.getCombineOrderPresenter().refreshMtaGuid();
            } else {
                //没fragment 则新建fragment
                activity.normalFragment = new CombineOrderFragement(0, ((CombineOrderPresenter2) activity.getPresenter()).reqType == 2, ((CombineOrderPresenter2) activity.getPresenter()).skuIds, ((CombineOrderPresenter2) activity.getPresenter()).normalSkuFare, ((CombineOrderPresenter2) activity.getPresenter()).extParam);
                activity.fragmentTransaction.add(R.id.content_layout, activity.normalFragment, "normal");
            }
            // The hide must come from the same transaction as the show or add, so both fragments
            // change in one commit. currentFragment then tracks the visible fragment for the next
            // switch.
            activity.fragmentTransaction.hide(activity.currentFragment);
            activity.currentFragment = activity.normalFragment;
            // The commit is allowed to proceed after state saving, at the risk of the change being
            // dropped when the activity is restored.
            activity.fragmentTransaction.commitAllowingStateLoss();
        }

    }
}
