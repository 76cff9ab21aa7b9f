/*
 * Adapts the pull-to-refresh library's last-item-visible callback onto PersonalHomeRecyclerview by
 * passing the view it was built with to the static handleLastItemVisible method.
 */
package com.weltetia.app.mall.personel.home.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PersonalHomeLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final PersonalHomeRecyclerview recyclerView;

    PersonalHomeLastItemVisibleListener(PersonalHomeRecyclerview recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLastItemVisible() {
        PersonalHomeRecyclerview.handleLastItemVisible(recyclerView);
    }
}
