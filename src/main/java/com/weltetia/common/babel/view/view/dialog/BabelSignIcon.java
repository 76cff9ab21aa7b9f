/*
 * Draws one date cell: a centered image with a text label centered on top of it. The constructor
 * fixes the sizes once. The icon-only form uses 29 x 34 dp with 15 dp text, and the other form
 * uses 58 x 68 and text size 30, both passed through DensityUtils.getScaledSize. setState then
 * swaps the image and text color for a state code and sets the label.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.utils.JDImageUtils;

public class BabelSignIcon extends RelativeLayout {

    private TextView text;
    private SimpleDraweeView iconView;

    public BabelSignIcon(Context context, boolean isOnlyIcon) {
        super(context);
        init(context, isOnlyIcon);
    }

    private void init(Context context, boolean isOnlyIcon) {
        iconView = new SimpleDraweeView(context);
        LayoutParams iconParams;
        if (isOnlyIcon) {
            iconParams = new LayoutParams(DensityUtils.dip2px(29), DensityUtils.dip2px(34));
        } else {
            iconParams = new LayoutParams(DensityUtils.getScaledSize(58), DensityUtils.getScaledSize(68));
        }
        // The text is added after the icon so it draws above it; both are centered in the cell.
        iconParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(iconView, iconParams);
        text = new TextView(context);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(text, textParams);
        if (isOnlyIcon) {
            // The sizes are already in pixels, hence COMPLEX_UNIT_PX, which avoids scaling them a
            // second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(15));
        } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getScaledSize(30));
        }
    }

    public void setState(int state, String iconText) {
        // Each state code maps to its own bundled image and to either grey or red text; state 1
        // and any unlisted code share the default look.
        switch (state) {
            case 0:
                JDImageUtils.displayImage("res:///2130839259",iconView);
                text.setTextColor(getResources().getColor(R.color.c_858585));
                break;
            case 2:
                JDImageUtils.displayImage("res:///2130839256",iconView);
                text.setTextColor(getResources().getColor(R.color.c_FF0000));
                break;
            case 3:
                JDImageUtils.displayImage("res:///2130839258",iconView);
                text.setTextColor(getResources().getColor(R.color.c_FF0000));
                break;
            case 4:
                JDImageUtils.displayImage("res:///2130839255",iconView);
                text.setTextColor(getResources().getColor(R.color.c_858585));
                break;
            case 5:
                JDImageUtils.displayImage("res:///2130839253",iconView);
                text.setTextColor(getResources().getColor(R.color.c_858585));
                break;
            case 6:
                JDImageUtils.displayImage("res:///2130839252",iconView);
                text.setTextColor(getResources().getColor(R.color.c_FF0000));
                break;
            case 7:
                JDImageUtils.displayImage("res:///2130839254",iconView);
                text.setTextColor(getResources().getColor(R.color.c_FF0000));
                break;
            case 1:
            default:
                JDImageUtils.displayImage("res:///2130839257",iconView);
                text.setTextColor(getResources().getColor(R.color.c_858585));
                break;
        }
        // The label is set last, in the same way for every state.
        text.setText(String.valueOf(iconText));
    }


}
