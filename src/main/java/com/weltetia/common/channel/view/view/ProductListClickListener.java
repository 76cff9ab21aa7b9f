/*
 * Handles a tap on a product-list activity item, acting only when CommonUtil reports that a click
 * is allowed. It trims the holder's event parameter, sends a tracking event with it, and opens the
 * item's jump target.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductListClickListener implements View.OnClickListener {
    /**
     * Field holder.
     */
    final ProductNomalHolder holder;
    /**
     * Field jumpEntity.
     */
    final JumpEntity jumpEntity;

    /**
     * Constructor for ProductListClickListener.
     *
     * @param holder     ProductNomalHolder
     * @param jumpEntity JumpEntity
     */
    ProductListClickListener(ProductNomalHolder holder, JumpEntity jumpEntity) {
        this.holder = holder;
        this.jumpEntity = jumpEntity;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            // Drop the last "_" suffix from the event parameter
            if (!TextUtils.isEmpty(holder.eventParam) && holder.eventParam.lastIndexOf("_") != -1) {
                // The trimmed value is written back to the holder, so each allowed tap removes one
                // more segment. For example, "a_b_c" becomes "a_b" on the first tap and "a" on the
                // second, and a value with no "_" is left unchanged.
                int lastIndexOf = holder.eventParam.lastIndexOf("_");
                holder.eventParam = holder.eventParam.substring(0, lastIndexOf);
            }
            try {
                // jumpEntity.getSrv() is evaluated inside the try, so a null jumpEntity only skips
                // tracking, and the null check below then skips the jump.
                JDMtaUtils.sendCommonData(
                        holder.itemView.getContext(),
                        "GeneralChannel_ProductList_Activity",
                        holder.eventParam,
                        "",
                        holder,
                        jumpEntity.getSrv(),
                        "",
                        "",
                        "GeneralChannel_MixPage",
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jumpEntity != null) {
                JumpUtil.execJump(holder.itemView.getContext(), jumpEntity, 3);
            }
        }
    }
}
