/*
 * On a long press, takes the item at that position. For a Product or a ShopInfo it opens a confirm
 * dialog whose positive button calls cancelFavorite with the product loader, or unfollowShop with
 * the shop list.
 */
package com.weltetia.common.sample;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;

/**
 * A long press on a followed product or shop asks whether to stop following it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final JshopFavoListActivity activity;

    ItemLongClickListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is final so the dialog's listener can read it after this method returns.
        final Object item = parent.getItemAtPosition(position);
        // Any other item is not handled: returning false leaves the long press unconsumed.
        if (!(item instanceof Product) && !(item instanceof ShopInfo)) {
            return false;
        }
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setMessage("确定取消关注？")
                .setPositiveButton("取消关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (item instanceof Product) {
                            JshopFavoListActivity.cancelFavorite(activity, activity, activity.productLoader,
                                    (Product) item);
                        } else {
                            JshopFavoListActivity.unfollowShop(activity, activity, activity.shopList,
                                    (ShopInfo) item);
                        }
                    }
                }).setNegativeButton("取消", null).show();
        // Returning true consumes the press, so the row's ordinary click does not also fire.
        return true;
    }
}
