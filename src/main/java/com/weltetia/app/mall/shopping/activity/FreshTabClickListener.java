/*
 * Switches the combine-order screen to tab 1 when that tab is clicked, by reusing or creating the
 * tab's fragment and hiding the one on screen. It reads and writes the activity's shared fields
 * selectedTab, fragmentTransaction, freshFragment and currentFragment. It relies on
 * currentFragment holding the fragment now visible.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter2;

class FreshTabClickListener implements View.OnClickListener {
    final CombineOrderActivity activity;

    FreshTabClickListener(CombineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already selected does nothing, so no event is sent and no
        // transaction is started.
        if (activity.selectedTab != 1) {
            ShoppingCartUtil.sendMtaEventWithPage(activity, "Shopcart_OrderFree_ZYFresh", "", activity, "", "ShopcartOrderFree_ZY");
            // The transaction is kept on the activity and collects the show or add, and the hide,
            // below; nothing takes effect until the commit at the end.
            activity.fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            activity.selectedTab = 1;
            activity.updateTabColors();
            // A fragment that exists and is attached is shown again and its presenter refreshes.
            // Otherwise a new one is built for tab 1, with a flag that is true only when reqType
            // is 2 and with the presenter's fresh sku ids, fare and extParam. It is added to
            // content_layout under tag "fresh".
            if (activity.freshFragment != null && activity.freshFragment.isAdded()) {
                activity.fragmentTransaction.show(activity.freshFragment);
                activity.freshFragment.getCombineOrderPresenter().refreshHeader();
                activity.freshFragment.getCombineOrderPresenter().refreshMtaGuid();
            } else {
                //没fragment 则新建fragment
                activity.freshFragment = new CombineOrderFragement(1, ((CombineOrderPresenter2) activity.getPresenter()).reqType == 2, ((CombineOrderPresenter2) activity.getPresenter()).freshSkuIds, ((CombineOrderPresenter2) activity.getPresenter()).freshSkuFare, ((CombineOrderPresenter2) activity.getPresenter()).extParam);
                activity.fragmentTransaction.add(R.id.content_layout, activity.freshFragment, "fresh");
            }
            // Hiding the old fragment and then repointing currentFragment means the next tab
            // switch hides this fragment.
            activity.fragmentTransaction.hide(activity.currentFragment);
            activity.currentFragment = activity.freshFragment;
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, though the change may be lost on restore.
            activity.fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
