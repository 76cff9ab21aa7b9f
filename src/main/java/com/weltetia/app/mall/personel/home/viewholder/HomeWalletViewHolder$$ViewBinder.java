/*
 * Binds the holder's next-arrow view and its four wallet item views by id, and nulls both fields
 * on unbind. Each of the four ids must exist in the layout, or the lookup fails and names the
 * field.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.HomeNext;
import com.weltetia.app.mall.personel.home.view.WalletItem;

public class HomeWalletViewHolder$$ViewBinder<T extends HomeWalletViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.homeNext = finder.castView(
                (View) finder.findRequiredView(source, R.id.personal_home_wallet_next, "field 'homeNext'"),
                R.id.personal_home_wallet_next, "field 'homeNext'");
        // listOf keeps argument order, so index 0 is personal_home_wallet_1 and index 3 is
        // personal_home_wallet_4. Each view is cast straight to WalletItem.
        target.walletItems = ButterKnife.Finder.listOf(
                (WalletItem) finder.findRequiredView(source, R.id.personal_home_wallet_1, "field 'walletItems'")
                , (WalletItem) finder.findRequiredView(source, R.id.personal_home_wallet_2, "field 'walletItems'")
                , (WalletItem) finder.findRequiredView(source, R.id.personal_home_wallet_3, "field 'walletItems'")
                , (WalletItem) finder.findRequiredView(source, R.id.personal_home_wallet_4, "field 'walletItems'"));
    }

    @Override public void unbind(T target) {
        target.homeNext = null;
        target.walletItems = null;
    }
}
