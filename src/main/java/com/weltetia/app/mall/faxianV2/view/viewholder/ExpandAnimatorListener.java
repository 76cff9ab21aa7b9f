/*
 * Applies each value of the expand animation as the target view's layout height and requests a new
 * layout, so the view grows frame by frame.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.animation.ValueAnimator;
import android.view.View;

class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ArticleTagItem owner;
    final View target;

    ExpandAnimatorListener(ArticleTagItem owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        target.requestLayout();
    }
}
