/*
 * Rounded-corner displayer whose only addition is a getter that reads the parent's cornerRadius
 * field, filled by the parent constructor.
 */
package com.weltetia.app.util.image.display;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 圆角显示，半径单位为像素
 */
public class JDRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public JDRoundedBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
