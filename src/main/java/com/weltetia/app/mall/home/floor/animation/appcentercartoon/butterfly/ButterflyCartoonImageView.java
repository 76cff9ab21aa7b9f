/*
 * An image view whose vertical offset follows its horizontal translation, so animating
 * translationX alone traces a wave of up to 40 pixels either side.
 */
package com.weltetia.app.mall.home.floor.animation.appcentercartoon.butterfly;

import android.content.Context;
import android.support.annotation.Px;

import com.facebook.drawee.view.SimpleDraweeView;

public class ButterflyCartoonImageView extends SimpleDraweeView {
    public ButterflyCartoonImageView(Context context) {
        super(context);
    }

    @Override
    public void setTranslationX(@Px float translationX) {
        super.setTranslationX(translationX);
        //水平移动时沿正弦曲线上下摆动
        double y = 0.010471975511965976 * translationX;
        float sin = (float) (40 * Math.sin(y));
        // Because sine is odd, negating it for negative translation gives the same wave in both
        // directions: y = 40·sin(k·|x|).
        if (translationX < 0) {
            setTranslationY(-sin);
        } else {
            setTranslationY(sin);
        }
    }
}
