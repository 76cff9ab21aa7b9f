package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.presenter.WorthbuyPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class AuthorFooterListener
    implements WorthbuyFooterView.FooterListener
{
    final WorthbuyAuthorActivity activity;

    AuthorFooterListener(WorthbuyAuthorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        // Without authorInfo, the page is requested again for authorId. Once authorInfo is loaded,
        // retry only reloads page one.
        if(activity.authorInfo != null){
        	((WorthbuyPresenter)activity.getPresenter()).showPageOne(true);
        }else{
        	((WorthbuyPresenter)activity.getPresenter()).requestPage(activity, false, activity.authorId);
        }
        
    }

    @Override
    public final void onLoadMore()
    {
        ((WorthbuyPresenter)activity.getPresenter()).showNextPage();
    }
}
