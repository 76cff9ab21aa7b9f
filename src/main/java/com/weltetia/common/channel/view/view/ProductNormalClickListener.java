/*
 * Tap handler for a normal product row: when CommonUtil allows the click, the holder sends the
 * product-list activity analytics event for the mixed channel page and then performs the jump.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

class ProductNormalClickListener implements View.OnClickListener {
    final ProductNomalHolder holder;
    final JumpEntity jumpEntity;

    ProductNormalClickListener(ProductNomalHolder holder, JumpEntity jumpEntity) {
        this.holder = holder;
        this.jumpEntity = jumpEntity;
    }

    public void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            this.holder.sendMtaData(v, this.jumpEntity, "GeneralChannel_ProductList_Activity", "GeneralChannel_MixPage");
            this.holder.jump(v, this.jumpEntity);
        }
    }
}
