/*
 * Scales and shifts carousel pages by where each page really sits, working out the position from
 * the page's left edge, the parent's scroll and its left padding instead of using the value
 * ViewPager passes in. A page at the center stays full size with no vertical translation. A page
 * one page width or more away ends at 0.9 scale with the full verticalOffset translation. On
 * BabelCarouselProductSmall pages, a visible promoContainer shrinks as the page leaves the center
 * and is hidden away from it.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.view.view.BabelCarouselProductSmall;

/**
 * 单品缩放view
 */
public class ProductSmallPageTransformer implements ViewPager.PageTransformer {
    /**
     * 补一点点偏移量
     */
    public float verticalOffset=DensityUtils.dpToPx(8.0F);

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        /** 这里最大的问题是：如何计算pos ,因为pos是一直相对于卡片的位置是否在中心,正常ViewPager里面切换两个卡片的时候很容易计算出来,可这里就不行了 **/
        float parentPaddingLeft = ((View) page.getParent()).getPaddingLeft();
        //获取到当前卡片距离父亲容器左上角距离的像素
        float left = page.getLeft()-((View) page.getParent()).getScrollX()-parentPaddingLeft;
        // Example: width 300 and left 150 give 0.5. With width 0 the division yields an infinity
        // or NaN, which fails the range check, so the else branch applies.
        position = left / width;

        if (position > -1.0f && position < 1.0f) {
            float absPos = 1.0f - Math.abs(position);
            // Example: position -0.5 gives absPos 0.5, page scale 0.95 and half of verticalOffset
            // as translation.
            float scaleValue = 0.9f + 0.1f * absPos;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
            //Y轴上移一定的高度
            page.setTranslationY(verticalOffset*Math.abs(position));

            if(page instanceof BabelCarouselProductSmall){
                BabelCarouselProductSmall recommentCardView=(BabelCarouselProductSmall) page;
                FrameLayout promoContainer = recommentCardView.promoContainer;
                if(promoContainer!=null&&promoContainer.getVisibility()==View.VISIBLE) {
                    promoContainer.setScaleX(absPos * 1);
                    promoContainer.setScaleY(absPos * 1);
                }
            }
        } else {
            page.setScaleX(0.9F);
            page.setScaleY(0.9F);
            page.setTranslationY(verticalOffset);
            if(page instanceof BabelCarouselProductSmall){
                BabelCarouselProductSmall recommentCardView=(BabelCarouselProductSmall) page;
                FrameLayout promoContainer = recommentCardView.promoContainer;
                if(promoContainer!=null&&promoContainer.getVisibility()==View.VISIBLE) {
                    promoContainer.setScaleX(0);
                    promoContainer.setScaleY(0);
                }
            }
        }

    }
}
