package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.worthbuy.presenter.ProductListPresenter;

/**
 * Retry on the album's tip layout. It hides the tip, shows the pager and bottom bar again, then
 * requests data again with the flag set to true.
 */
final class AlbumEmptyRetryListener implements View.OnClickListener{
    final WorthbuyAlbumActivity activity;

    AlbumEmptyRetryListener(WorthbuyAlbumActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.tipLayout.setVisibility(View.GONE);
        activity.pager.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        ((ProductListPresenter)activity.getPresenter()).requestData(activity, true);
    }
}
