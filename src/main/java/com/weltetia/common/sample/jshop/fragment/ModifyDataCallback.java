/*
 * Edits the loader's loaded shop list after a successful unfollow. It removes the unfollowed item
 * and marks the new first entry. It then either hides the no-data view and flags a pending
 * request, or shows the empty state with a message.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

final class ModifyDataCallback implements NextPageLoader.ItemModifier {
    final UnfollowRunnable runnable;
    ModifyDataCallback(UnfollowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void modify(ArrayList<Object> list) {
        if (list != null) {
            // ArrayList.remove(Object) removes the first element equal to the unfollowed item; an
            // item not in the list leaves it unchanged.
            if (runnable.callback.item != null) {
                list.remove(runnable.callback.item);
            }
        }
        if (list != null && list.size() > 0) {
            // After removal, the new head of the list gets isFirstShop when its shopType is not 0.
            JshopShopInfo shopInfo = (JshopShopInfo) list.get(0);
            if (shopInfo != null) {
                if (shopInfo.shopType != 0) {
                    shopInfo.isFirstShop = true;
                }
            }
        }
        // 如果列表空，则显示空视图,否则隐藏
        if (list != null && (list.size() > 0 || runnable.callback.fragment.mNoDataView == null)) {
            if (runnable.callback.fragment.mNoDataView != null) {
                runnable.callback.fragment.mNoDataView.setVisibility(View.GONE);
            }
            // Setting isRequesting lets FragmentScrollListener apply its bottom offset on the next
            // page-1 scroll.
            runnable.callback.fragment.isRequesting = true;
        } else {
            // Reached when the list is null or empty and a no-data view exists.
            runnable.callback.fragment.mNoDataView.setVisibility(View.VISIBLE);
            runnable.callback.fragment.shopListView.setVisibility(View.GONE);
            // The "no shop found" message is used only when the fragment was opened from a
            // category and other followed shops remain (allCount > 0).
            if (runnable.callback.fragment.fromCategoryIntent && runnable.callback.fragment.allCount > 0) {
                runnable.callback.fragment.showNoShopFound();
            } else {
                runnable.callback.fragment.showNoFollowedShops();
            }
        }
    }
}
