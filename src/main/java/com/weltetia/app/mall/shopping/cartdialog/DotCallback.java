/*
 * Listener that reacts to a dot chosen in a brand row by showing the dot's description, or empty
 * text when the dot is null or has no description, and storing the dot on the holder.
 * DescClickListener later reads that stored dot for the bindSkuId parameter.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.yanbao.YanBaoDot;

class DotCallback implements YanBaoDialog.OnDotSelectedListener {
    final YanBaoDialog.BrandView holder;

    DotCallback(YanBaoDialog.BrandView holder) {
        this.holder = holder;
    }

    @Override
    public void onDotSelected(YanBaoDot dot) {
        if (dot != null && !TextUtils.isEmpty(dot.desc)) {
            holder.brandDescription.setText(dot.desc);
        } else {
            holder.brandDescription.setText("");
        }
        // A null dot is stored too, which clears any earlier choice.
        holder.yanBaoDot = dot;
    }
}
