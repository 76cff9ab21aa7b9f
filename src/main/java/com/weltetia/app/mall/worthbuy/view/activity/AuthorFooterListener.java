package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.mvp.presenter.AuthorPresenter;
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
        // Without the author, the author is requested again for authorId. Once the author is
        // loaded, retry only reloads page one.
        if(activity.authorEntity != null){
        	((AuthorPresenter)activity.getPresenter()).loadList(activity, true);
        }else{
        	((AuthorPresenter)activity.getPresenter()).loadAuthorInfo(activity, false, activity.authorId);
        }
        
    }

    @Override
    public final void onLoadMore()
    {
        ((AuthorPresenter)activity.getPresenter()).showNextPage();
    }
}
