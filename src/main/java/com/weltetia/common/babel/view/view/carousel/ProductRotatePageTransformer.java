package com.weltetia.common.babel.view.view.carousel;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ProductRotatePageTransformer implements ViewPager.PageTransformer
{
    private int paddingLeft = 0;
    private int contentWidth = 0;
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        this.contentWidth = 0;
    }

    public ProductRotatePageTransformer(int paddingLeft){
        this.paddingLeft = paddingLeft;
    }

    @Override
    public void transformPage(View page, float position)
    {
        // The content width is worked out on the first call where it is still 0 (again after the
        // padding changes), and then kept even if the parent is resized later. For example, a
        // parent 1080 px wide with paddingLeft 60 gives 960.
        if(contentWidth == 0) {
            contentWidth = ((View)page.getParent()).getMeasuredWidth() - (paddingLeft << 1);
        }
        // The position ViewPager passes in is ignored. It is recomputed from where the page
        // actually sits, in units of content width, so padded side pages still report -1/+1.
        position = (page.getLeft() - ((View)page.getParent()).getScrollX() - paddingLeft) / (float) (contentWidth);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }

        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // tempScale runs from 1 at the centre to 0 at ±1. For example, position 0.5 gives a scale
        // of 0.9.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        // Scale linearly between 0.8 at the edges and 1.0 in the center
        float slope = (1.0f - 0.8f) / 1;
        float scaleValue = 0.8f + slope * tempScale;

        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

    }
}
