/*
 * Animates album cards as a ViewPager scrolls. For each page and its offset, it sets the opacity
 * of an overlay layer, the colour of the number, name and description text, and a vertical slide
 * of the text block. A centred page (position 0) gets a clear overlay and black text; a page one
 * full width away or further gets the overlay at 0.8 alpha and white text. Only pages between 0
 * and 1, to the right of centre, slide their text. Each view is looked up on every call and
 * skipped when the page layout lacks it.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 专辑卡片翻页动画
 */
public class AlbumPageTransformer implements ViewPager.PageTransformer {
    /**
     * The overlay alpha runs from minAlpha at the centre to maxAlpha one page away, so alphaRange
     * is 0.8.
     */
    private float minAlpha = 0.0f;//蒙层的透明度
    private float maxAlpha = 0.8f;
    private float alphaRange = maxAlpha - minAlpha;
    private float maxScale = 1f;

    //翻页前后的文字颜色
    private int startRed = 0;
    /**
     * Each colour channel goes from 0 (black) at the centre to 255 (white) one page away, so each
     * range is 255.
     */
    private int endRed = 255;
    private int redRange = endRed - startRed;

    private int startGreen = 0;
    private int endGreen = 255;
    private int greenRange = endGreen - startGreen;

    private int startBlue = 0;
    private int endBlue = 255;
    private int blueRange = endBlue - startBlue;


    @Override
    public void transformPage(View page, float position) {
        View view_layer = page.findViewById(R.id.view_layer);
        TextView tv_zdm_album_prod_name = (TextView) page.findViewById(R.id.tv_zdm_album_prod_name);
        TextView tv_zdm_album_prod_desc = (TextView) page.findViewById(R.id.tv_zdm_album_prod_desc);
        TextView tv_zdm_album_no = (TextView) page.findViewById(R.id.tv_zdm_album_no);
        View ll_zdm_album_pro = page.findViewById(R.id.ll_zdm_album_pro);

        // More than one page to the left: fully dimmed, white text and an unselected number.
        if (position < -1) {
            if (view_layer != null) {
                view_layer.setAlpha(maxAlpha);
            }
            if (tv_zdm_album_no != null) {
                tv_zdm_album_no.setSelected(false);
                tv_zdm_album_no.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

            if (tv_zdm_album_prod_name != null) {
                tv_zdm_album_prod_name.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

            if (tv_zdm_album_prod_desc != null) {
                tv_zdm_album_prod_desc.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

        } else if (position < 0) {
            // This branch leaves translationY alone, so a page left of centre keeps whatever
            // offset was last set on it.
            if (view_layer != null) {
                // position is negative here, so subtracting raises the alpha. At -0.5 the overlay
                // is 0.4 and each channel is (int)127.5 = 127, a mid grey.
                view_layer.setAlpha(minAlpha - alphaRange * position);
            }

            //当前卡片向左滑动
            if (tv_zdm_album_no != null) {
                // The number stays selected throughout the left side, while on the right side it
                // is selected only below 0.5.
                tv_zdm_album_no.setSelected(true);
                tv_zdm_album_no.setTextColor(Color.rgb((int) (startRed - redRange * position), (int) (startGreen - greenRange * position), (int) (startBlue - blueRange * position)));
            }
            if (tv_zdm_album_prod_name != null) {
                tv_zdm_album_prod_name.setTextColor(Color.rgb((int) (startRed - redRange * position), (int) (startGreen - greenRange * position), (int) (startBlue - blueRange * position)));
            }
            if (tv_zdm_album_prod_desc != null) {
                tv_zdm_album_prod_desc.setTextColor(Color.rgb((int) (startRed - redRange * position), (int) (startGreen - greenRange * position), (int) (startBlue - blueRange * position)));
            }
        } else if (position < 1) {
            if (view_layer != null) {
                // This mirrors the left side with a positive position: at 0.25 the overlay is 0.2
                // and each channel is 63.
                view_layer.setAlpha(minAlpha + alphaRange * position);

            }

            //下一张翻牌到当前的动画
            if (tv_zdm_album_no != null) {
                tv_zdm_album_no.setSelected(position < 0.5f);
                // Text rises by 65% of the page height times position. A 1000 px page at 0.5 moves
                // its text up 325 px, and it returns to 0 at position 0.
                tv_zdm_album_no.setTranslationY(-position * page.getHeight() * 0.65f);
                tv_zdm_album_no.setTextColor(Color.rgb((int) (startRed + redRange * position), (int) (startGreen + greenRange * position), (int) (startBlue + blueRange * position)));

            }
            if (tv_zdm_album_prod_name != null) {
                tv_zdm_album_prod_name.setTranslationY(-position * page.getHeight() * 0.65f);
                tv_zdm_album_prod_name.setTextColor(Color.rgb((int) (startRed + redRange * position), (int) (startGreen + greenRange * position), (int) (startBlue + blueRange * position)));

            }
            if (tv_zdm_album_prod_desc != null) {
                tv_zdm_album_prod_desc.setTranslationY(-position * page.getHeight() * 0.65f);
                tv_zdm_album_prod_desc.setTextColor(Color.rgb((int) (startRed + redRange * position), (int) (startGreen + greenRange * position), (int) (startBlue + blueRange * position)));

            }
            if (ll_zdm_album_pro != null) {
                ll_zdm_album_pro.setTranslationY(-position * page.getHeight() * 0.65f);

            }

        } else {
            // At position 1 and beyond, the page takes the same end state as the far-left case.
            if (view_layer != null) {
                view_layer.setAlpha(maxAlpha);

            }

            if (tv_zdm_album_no != null) {
                tv_zdm_album_no.setSelected(false);
                tv_zdm_album_no.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

            if (tv_zdm_album_prod_name != null) {
                tv_zdm_album_prod_name.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

            if (tv_zdm_album_prod_desc != null) {
                tv_zdm_album_prod_desc.setTextColor(Color.rgb(endRed, endGreen, endBlue));

            }

        }
    }
}
