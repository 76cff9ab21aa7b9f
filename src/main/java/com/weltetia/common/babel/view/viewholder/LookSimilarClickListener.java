/*
 * Click handler for a product's "similar items" button: it hands the view's context, the owning
 * card as source, and the product's srv and page id to JumpUtil.execJump.
 */
package com.weltetia.common.babel.view.viewholder;

import android.view.View;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 找相似：打开商品的相似商品页（simiJump）；owner 是按钮所在的卡片，跳转时作来源页
 */
public class LookSimilarClickListener implements View.OnClickListener {
    private final Object owner;
    private final ProductEntity product;

    public LookSimilarClickListener(Object owner, ProductEntity product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // simiJump is the only field that differs from the same-style listener, which passes
        // sameJump.
        JumpUtil.execJump(view.getContext(), owner, product.srv, product.p_pageId, product.simiJump);
    }
}
