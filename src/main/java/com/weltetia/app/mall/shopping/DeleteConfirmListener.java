/*
 * Confirm-button handler for a cart dialog. It takes the selected SKUs and packs from the shared
 * ShopCartState, turns them into lists plus a comma-joined string of SKU ids, and then acts by the
 * type given at construction. Type 2 batch-collects and type 1 batch-deletes, both through the
 * fragment's ShopCartPresenter. Any other type only closes the dialog. The dialog is dismissed in
 * every case, after any request has been handed off.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

final class DeleteConfirmListener
    implements android.view.View.OnClickListener
{

    DeleteConfirmListener(JDShoppingCartFragment jdshoppingcartfragment, int i, JDDialog jddialog)
    {
        fragment = jdshoppingcartfragment;
        type = i;
        dialog = jddialog;
    }

    @Override
    public final void onClick(View view)
    {
        ArrayList<CartPackSummary> packList = null;
        HashMap skuMap = new HashMap();
        HashMap packMap = new HashMap();
        // The selections are copied into local maps first, so the lists below are built from a
        // snapshot rather than from the live ShopCartState maps.
        skuMap.putAll(ShopCartState.getInstance().getSelectedSkus());
        packMap.putAll(ShopCartState.getInstance().getSelectedPacks());
        Collection skuCollection = skuMap.values();
        Collection packCollection = packMap.values();
        StringBuilder stringbuilder = new StringBuilder();
        Iterator iterator;
        ArrayList<CartSkuSummary> skuList;
        // With no selected SKUs, skuList stays null rather than empty, and the presenter receives
        // null.
        if(skuCollection != null && skuCollection.size() > 0 && (iterator = skuCollection.iterator()) != null)
        {
            skuList = new ArrayList<>();
            while(iterator.hasNext())
            {
                CartSkuSummary cartskusummary = (CartSkuSummary)iterator.next();
                skuList.add(cartskusummary);
                // Each id is followed by a comma, so SKUs 11 and 12 give "11,12,". The trailing
                // comma is trimmed only on the delete path.
                stringbuilder.append((new StringBuilder()).append(cartskusummary.getSkuId()).append(",").toString());
                if(Log.D)
                    Log.d("JDShoppingCartFragment", (new StringBuilder(" single---> deleteIds :  ")).append(stringbuilder).toString());
            }
        } else
        {
            skuList = null;
        }
        if(packCollection != null && packCollection.size() > 0)
        {
            Iterator packIterator = packCollection.iterator();
            if(packIterator != null)
            {
                packList = new ArrayList<>();
                while(packIterator.hasNext())
                {
                    CartPackSummary cartpacksummary = (CartPackSummary)packIterator.next();
                    packList.add(cartpacksummary);
                    // SKUs inside a pack add their ids to the same string, but only the pack
                    // itself goes into packList. Entries that are not CartSkuSummary are skipped.
                    ArrayList packSkus = cartpacksummary.getSkus();
                    int size = packSkus.size();
                    for(int index = 0; index < size; index++)
                    {
                        Object obj = packSkus.get(index);
                        if(obj instanceof CartSkuSummary)
                        {
                            CartSkuSummary packSku = (CartSkuSummary)obj;
                            stringbuilder.append((new StringBuilder()).append(packSku.getSkuId()).append(",").toString());
                            if(Log.D)
                                Log.d("JDShoppingCartFragment", (new StringBuilder(" suit---> deleteIds :  ")).append(stringbuilder).toString());
                        }
                    }
                }
            }
        }
        // Type 2 sends a follow-confirm event with no ids. Type 1 sends the trimmed id string with
        // the delete event.
        if(2 == type)
        {
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_FollowConfirm", "", fragment, "");
            ((ShopCartPresenter)fragment.getPresenter()).batchCollect(fragment.thisActivity, skuList, packList, fragment.loadingLayout);
        } else
        if(1 == type)
        {
            StringBuilder stringbuilder1;
            // deleteCharAt changes stringbuilder itself, so stringbuilder1 is the same object. An
            // empty builder is left alone, because deleting at index -1 would throw.
            if(!TextUtils.isEmpty(stringbuilder))
                stringbuilder1 = stringbuilder.deleteCharAt(stringbuilder.length() - 1);
            else
                stringbuilder1 = stringbuilder;
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_EdittoDelete", stringbuilder1.toString(), fragment, "");
            ((ShopCartPresenter)fragment.getPresenter()).batchDelete(fragment.thisActivity, skuList, packList, fragment.loadingLayout);
        }
        dialog.dismiss();
    }

    final JDDialog dialog;
    final JDShoppingCartFragment fragment;
    /**
     * 1 selects delete and 2 selects collect. Other values only dismiss the dialog.
     */
    final int type;
}
