/*
 * Starts the favourites deep link from the fragment's thisActivity, passing the
 * content_my_attention string and 0. The fragment must still be attached, since getString on a
 * detached fragment throws.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;

class FavouriteClickListener implements View.OnClickListener {
    final JDShoppingCartFragment cartFragment;
    FavouriteClickListener(JDShoppingCartFragment fragment) {
        this.cartFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        DeepLinkFavouritesHelper.launchFavouritActivity(cartFragment.thisActivity,
                 cartFragment.getString(R.string.content_my_attention),0);

    }
}
