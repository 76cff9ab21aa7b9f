/*
 * Click handler for a product's "same style" button: it hands the view's context, the owning card
 * as source, and the product's srv and page id to JumpUtil.execJump.
 */
package com.weltetia.common.babel.view.viewholder;

import android.view.View;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 找同款：打开商品的同款页（sameJump）；owner 是按钮所在的卡片，跳转时作来源页
 */
public class LookSameClickListener implements View.OnClickListener {
    private final Object owner;
    private final ProductEntity product;

    public LookSameClickListener(Object owner, ProductEntity product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // sameJump is the only field that differs from the similar-items listener, which passes
        // simiJump.
        JumpUtil.execJump(view.getContext(), owner, product.srv, product.p_pageId, product.sameJump);
    }
}
