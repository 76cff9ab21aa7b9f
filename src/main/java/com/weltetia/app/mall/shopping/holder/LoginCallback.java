/*
 * After login, calls addToCollect with holder.currentSku as read at run time and null as the
 * second argument.
 */
package com.weltetia.app.mall.shopping.holder;



/**
 * 登录后继续把商品移入关注。
 */
final class LoginCallback implements Runnable {

    final CartSkuViewHolder holder;

    LoginCallback(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.addToCollect(holder.currentSku, null);
    }
}
