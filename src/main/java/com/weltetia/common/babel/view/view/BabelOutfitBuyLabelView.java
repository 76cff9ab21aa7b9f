/*
 * Builds a clickable outfit label: an icon plus a one-line white title on a drawable background,
 * placed in an order set by direct. The constructor copies the label fields and sizes, and then
 * init builds the children. The title's maximum width is derived from the parent width and a
 * marginLeft percentage, so that it fits on the chosen side of the anchor. getOffsetHorizontal and
 * getOffsetVertical return half the icon width and half the label height, for centring the label
 * on a point. Clicks go to an OutfitClickListener built from the three entities.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.OutfitLabelEntity;
import com.weltetia.common.babel.model.entity.PicEntity;

public class BabelOutfitBuyLabelView extends LinearLayout {


    /**
     * Used both as the title's fixed height and as the base of getOffsetVertical.
     */
    private int totalHeight = DensityUtils.getScaledSize(50f);
    private int gapSize;
    private int iconSize = 0;
    private int parentWidth = 0;
    private int marginLeft = 0;

    private String title;
    private String direct;


    /**
     * Fields are assigned before init because init and calculateMaxTextWidth read title, direct,
     * parentWidth and marginLeft. outfitLabelEntity is dereferenced at once, so it must not be
     * null.
     */
    public BabelOutfitBuyLabelView(Context context, ConfigEntity configEntity, PicEntity picEntity, OutfitLabelEntity outfitLabelEntity, int parentWidth, int marginLeft) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        title = outfitLabelEntity.title;
        direct = outfitLabelEntity.direct;
        this.parentWidth = parentWidth;
        this.marginLeft = marginLeft;
        init();
        setOnClickListener(new OutfitClickListener(this,configEntity,picEntity,outfitLabelEntity));

    }

    /**
     * 点击热区跳转Product
     */
    protected boolean jumpToProductDetail(ConfigEntity configEntity){
        // True only when goToProdDetail is "1"; a null config gives false.
        return (configEntity != null && "1".equals(configEntity.goToProdDetail));
    }

    private void init() {
        // iconSize must be set here, before calculateMaxTextWidth is called below, or the width
        // would be computed with 0.
        gapSize = DensityUtils.getScaledSize(14f);
        iconSize = DensityUtils.getScaledSize(20f);
        int paddingSize = DensityUtils.getScaledSize(10f);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.icon_babel_outfit_buy_label);

        //title 可能长度超长，使用设置max最大长度
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(paddingSize, 0, paddingSize, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_babel_outfit_buy_label);
        textView.setMaxWidth(calculateMaxTextWidth());


        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalHeight);
        textParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        // direct "1" puts the icon first and gives the gap to the title; otherwise the title comes
        // first and the gap goes on the icon.
        if (isRightDirect()) {
            addView(imageView, iconParams);
            //title左边距离
            textParams.leftMargin = gapSize;
            addView(textView, textParams);
        } else {
            addView(textView, textParams);
            //title右边icon边距
            iconParams.leftMargin = gapSize;
            addView(imageView, iconParams);
        }
    }

    /**
     * marginLeft is a percentage of parentWidth, multiplied before dividing so that integer
     * division truncates only once. With parentWidth 1000, marginLeft 30, iconSize 20 and gapSize
     * 14, the anchor is at 300. The right case gives 1000 - 300 - 10 - 14 = 676, and the left case
     * gives 300 - 10 - 14 = 276.
     */
    private int calculateMaxTextWidth() {
        return isRightDirect() ?
                (parentWidth - (parentWidth * marginLeft / 100) - iconSize / 2 - gapSize) :
                        (parentWidth * marginLeft / 100) - iconSize / 2 - gapSize;
    }

    /**
     * offsetXPos
     */
    public int getOffsetHorizontal() {
        // Half the icon, so the anchor point lines up with the icon's centre.
        return (iconSize / 2);
    }

    /**
     * 对自身Y轴所有居中
     * offsetYPos
     */
    public int getOffsetVertical() {
        // Half of totalHeight, so the label can be centred vertically on its anchor.
        return (totalHeight / 2);
    }


    public boolean isRightDirect() {
        // Only "1" selects the right-hand layout; null or any other value gives the left-hand
        // layout.
        return "1".equals(direct);

    }

}
