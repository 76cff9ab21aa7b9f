/*
 * Paints the wheel face: an optional background stretched to a square the width of the clip
 * bounds, then one sector per prize holding its name and icon. draw walks prizeList in order and
 * hands each entry to drawPrize with a start angle of index times 45 degrees. drawPrize rotates
 * the canvas to the middle of that sector, writes the name near the rim and the icon looked up by
 * prize type just below it, then restores the canvas. Eight entries fill the full circle.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class PrizeWheelDrawable extends Drawable {
    private List<GuagualeEntity.WinEntity> prizeList;
    /**
     * Keyed by prize type, so prizes sharing a type share one icon.
     */
    private SparseArray<Drawable> prizeIcons;// <prizeType, Drawable>

    private String textColor;

    Paint paint = new Paint();
    /**
     * 转盘的背景图
     * */
    Drawable background;

    public PrizeWheelDrawable(List<GuagualeEntity.WinEntity> prizeList,
                              SparseArray<Drawable> prizeIcons,
                              String textColor) {
        super();
        this.prizeList = prizeList;
        this.prizeIcons = prizeIcons;
        this.textColor = textColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(DPIUtil.getWidthByDesignValue720(20));
        paint.setColor(BabelColorUtils.parseColor(textColor, 0xfffd235c));
        paint.setAntiAlias(true);

        if (null != background) {
            // Width is used for both sides, so the background is always square even on a taller
            // canvas.
            background.setBounds(0, 0, canvas.getClipBounds().width(), canvas.getClipBounds().width());
            background.draw(canvas);
        }

        int number = this.prizeList == null ? 0 : this.prizeList.size();
        for (int i = 0; i < number; i++) {
            // Sectors are 45 degrees wide: entry 0 starts at 0, entry 3 at 135; a ninth entry
            // would start at 360 and land on entry 0.
            drawPrize(canvas, i * 45, prizeList.get(i).prizeName, prizeList.get(i).prizeType);
        }
    }

    /**
     * 绘制单个奖品
     *
     * @param text      奖品名称
     * @param iconType  奖品类型，用于查找奖品图标
     */
    private void drawPrize(Canvas canvas, int degrees, String text, int iconType) {
        canvas.save();
        int center = canvas.getClipBounds().width() / 2;
        // The extra 22.5 degrees turns to the middle of the sector, so text and icon sit centred
        // in it.
        canvas.rotate(degrees + 22.5F,
                canvas.getWidth() / 2F, canvas.getHeight() / 2F);
        if (!TextUtils.isEmpty(text)) {
            // Names may take at most half the centre distance; on a 720-wide clip, center is 360
            // and the limit is 180.
            float baseRadius = center * 5 / 10F;
            int width = (int) paint.measureText(text);
            if (width > baseRadius) {
                int moreWidth = (int) paint.measureText("...");
                int len = text.length();
                // Dropping starts at two characters and grows one at a time until the shortened
                // name plus "..." fits; if no prefix fits, no name is drawn.
                for (int i = 2; i < text.length(); i++) {
                    int newW = (int) paint.measureText(text.substring(0, len - i)) + moreWidth;
                    if (newW <= baseRadius) {
                        // Text is centred on the vertical axis at 0.32 of center, e.g. y = 115.2
                        // for center 360, which the rotation carries out to the sector.
                        canvas.drawText(text.substring(0, len - i) + "...", center - newW / 2F, center * 0.32F, paint);
                        break;
                    }
                }
            } else {
                canvas.drawText(text, center - width / 2F, center * 0.32F, paint);
            }
        }

        // 绘图标，奖品图标
        if (prizeIcons != null && prizeIcons.indexOfKey(iconType) >= 0) {

            Drawable drawable = prizeIcons.get(iconType);
            if (drawable != null) {
                // The icon is 108 by 91 design units, centred horizontally, with its top at 0.34
                // of center, just under the name.
                int logoLeft = center - DPIUtil.getWidthByDesignValue720(108) / 2;
                int logoTop = (int) (center * 0.34);
                drawable.setBounds(logoLeft, logoTop,
                        logoLeft + DPIUtil.getWidthByDesignValue720(108),
                        logoTop + DPIUtil.getWidthByDesignValue720(91));
                drawable.draw(canvas);
            }
        }
        // Undoing the rotation keeps each sector's angle measured from the unrotated canvas rather
        // than piling up.
        canvas.restore();
    }

    /**
     * Alpha and colour filters are ignored; getOpacity still reports translucent.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
