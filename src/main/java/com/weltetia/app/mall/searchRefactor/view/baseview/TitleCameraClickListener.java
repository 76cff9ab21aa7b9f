package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;

/**
 * Camera button of the search title: opens the photo search (photo buy) page.
 */
final class TitleCameraClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    TitleCameraClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeepLinkScanHelper.startPhotoBuyActivity((Activity) titleView.getContext());
    }
}
