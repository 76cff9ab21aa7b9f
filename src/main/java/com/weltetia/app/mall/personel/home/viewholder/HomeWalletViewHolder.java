/*
 * Holds the wallet row's views. The constructor binds homeNext and a list of four WalletItem
 * views, which callers then fill through these public fields.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.HomeNext;
import com.weltetia.app.mall.personel.home.view.WalletItem;

import java.util.List;

public class HomeWalletViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.personal_home_wallet_next)
    public HomeNext homeNext;

    /**
     * The list order follows this id array.
     */
    @Bind({R.id.personal_home_wallet_1, R.id.personal_home_wallet_2, R.id.personal_home_wallet_3, R.id.personal_home_wallet_4})
    public List<WalletItem> walletItems;

    public HomeWalletViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
