/*
 * Click listener for one seckill product item. It keeps the product and the position it was built
 * with, and passes both to the outer floor's onClickSecKillProductItem.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.common.entity.Product;

final class MallFloor_Lady_SecKill_1To1V668$6 implements android.view.View.OnClickListener
{
    final MallFloor_Lady_SecKill_1To1V668 outer;
    final Product product;
    final int position;

    MallFloor_Lady_SecKill_1To1V668$6(MallFloor_Lady_SecKill_1To1V668 outer, Product product, int position)
    {
        this.outer = outer;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        outer.onClickSecKillProductItem(product, position);
    }
}
