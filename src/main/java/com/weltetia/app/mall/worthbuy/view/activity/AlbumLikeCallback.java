/*
 * Forwards a like result for the album to the activity's handler as an AlbumLikeRunnable, which
 * updates the bottom model and the like text when the handler runs it.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;

final class AlbumLikeCallback implements ZanHelper.ZanCallback
{
    final WorthbuyAlbumActivity activity;

    AlbumLikeCallback(WorthbuyAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onZanResult(int i)
    {
        activity.getHandler().post(new AlbumLikeRunnable(this, i));
    }
}
