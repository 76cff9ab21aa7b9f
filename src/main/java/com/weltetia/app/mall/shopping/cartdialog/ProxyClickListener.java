/*
 * Click handler that forwards a click to the holder's brandIntroduce view with performClick, so
 * that view's own click handler runs.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final YanBaoDialog.BrandView holder;

    ProxyClickListener(YanBaoDialog.BrandView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.brandIntroduce.performClick();
    }
}
