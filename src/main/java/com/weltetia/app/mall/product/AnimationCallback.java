package com.weltetia.app.mall.product;

/**
 * Told when an animation that the product detail started on a view has ended.
 */
interface AnimationCallback {
    void onAnimationEnd();
}
