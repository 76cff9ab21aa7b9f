/*
 * Opens the favourites screen from the shopping cart fragment, passing the fragment's activity,
 * the localized title string for that page and 0 as the third argument.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;

final class FavouritesClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    FavouritesClickListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DeepLinkFavouritesHelper.launchFavouritActivity(this.fragment.thisActivity, this.fragment.getString(R.string.content_my_attention), 0);
    }
}
