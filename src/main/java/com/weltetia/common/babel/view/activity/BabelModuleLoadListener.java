/*
 * Starts loading a product tab's page when a tab is clicked, first setting the fragment's footer
 * state from the item count.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.callback.TabClickListener;

final class BabelModuleLoadListener implements TabClickListener{
    final BabelModuleFragment fragment;

    BabelModuleLoadListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabClick(ProductTabEntity entity, int pageSize, int count) {
        // hasMore is true when count is -1, or when it is positive and not above pageSize. For
        // pageSize 20: count 15 gives true, 30 gives false, and 0 gives false, with footer state 6
        // and a false final flag.
        boolean hasMore = (pageSize >= count && count > 0) || count == -1;
        if (count == 0) {
            fragment.setFooterState(6);
        } else {
            fragment.setFooterState(0);
        }
        fragment.getPresenter().loadTabPage(fragment.thisActivity, entity, pageSize, hasMore,  (count > 0));
    }
}
