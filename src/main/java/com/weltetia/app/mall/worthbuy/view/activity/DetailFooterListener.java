/*
 * Connects the detail screen's footer to its presenter. Retry asks for the data again, while
 * load-more is left empty, so the footer never requests further pages here.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyDetailPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class DetailFooterListener
    implements WorthbuyFooterView.FooterListener
{
    final WorthbuyDetailActivity activity;

    DetailFooterListener(WorthbuyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        ((WorthbuyDetailPresenter) activity.getPresenter()).requestData(activity, false);
    }

    @Override
    public final void onLoadMore()
    {
    }
}
