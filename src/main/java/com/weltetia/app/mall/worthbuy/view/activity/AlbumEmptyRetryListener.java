/*
 * Click handler for the album page's fallback layout. It hides that layout, brings back the pager
 * and like text, and then asks the album presenter to load data again.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.worthbuy.mvp.presenter.AlbumPresenter;

final class AlbumEmptyRetryListener implements View.OnClickListener{
    final WorthbuyAlbumActivity activity;

    AlbumEmptyRetryListener(WorthbuyAlbumActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        // The content views are restored before loadData is called, so the normal screen is
        // visible again while the reload runs.
        activity.unusualLayout.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.likeText.setVisibility(View.VISIBLE);
        ((AlbumPresenter) activity.getPresenter()).loadData(activity, true);
    }
}
