/*
 * Builds the corner badge of a product card as child views, one kind per superscriptType code.
 * initView only stores the style entity. update picks the picture (the product's subscriptUrl when
 * superscriptAdaptation is "2", otherwise the entity's pictureUrl) and the text (rankNumber for
 * the custom type, otherwise sub), then calls showLabelByType. That method joins sub and subDown
 * with '#' for the crown type, clears for no label, and passes other types to showLabel, which
 * removes the old badge and builds a new FrameLayout. addLabelText, addFontLabelText and wrapText
 * size and place the text.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 无限楼层通用控件 角标
 */
public class WuxianFlexibleCornerLabel extends FrameLayout implements BabelView2 {

    public WuxianFlexibleCornerLabel(@NonNull Context context) {
        this(context, null);
    }

    public WuxianFlexibleCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WuxianFlexibleCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The badge starts as wrap-content in both directions; its children carry the fixed sizes.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // 无限楼层提供样式控制的实体类
    private WuxianFlexibleEntity flexibleEntity;

    @Override
    public void initView(WuxianFlexibleEntity flexibleEntity) {
        this.flexibleEntity = flexibleEntity;
    }

    @Override
    public void initView(String promotionTag) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        try {
            // Before initView nothing is rebuilt, so any earlier badge stays.
            if (flexibleEntity != null) {
                String pictureUrl = "2".equals(flexibleEntity.superscriptAdaptation) ?
                        productEntity.subscriptUrl : flexibleEntity.pictureUrl;

                //平台自定义角标展示排名，其余展示促销标签
                String promotionTag = flexibleEntity.superscriptType == CUSTOM_LABEL ?
                        productEntity.rankNumber : productEntity.sub;
                // Exceptions from building the badge end here; for a non-numeric rank in the
                // custom type the badge is left empty, because showLabel cleared it before
                // parsing.
                showLabelByType(flexibleEntity.superscriptType, promotionTag, productEntity.subDown, pictureUrl);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Type codes compared with the entity's superscriptType; any other code leaves the badge empty
     * after showLabel clears it.
     */
    public static final int NO_LABEL = 0x00;
    public static final int CROWN_LABEL = 0x01;
    public static final int SMALL_TRIANGULAR_LABEL = 0x02;
    public static final int DIAMOND_LABEL = 0x03;
    public static final int CUSTOM_LABEL = 0x04;
    public static final int LONG_IMG = 0x05;

    /**
     * 清除所有子view
     */
    public void clearAll() {
        removeAllViews();
    }

    /**
     * 展示角标
     *
     * @param type         标签类型
     * @param promotionTag 标签文字
     * @param imgUrl       图片角标链接
     */
    public void showLabel(int type, String promotionTag, String imgUrl) {
        // Clearing first means every return below, early or not, leaves nothing of the previous
        // product's badge.
        clearAll();
        // With neither text nor picture there is nothing to show for any type.
        if (TextUtils.isEmpty(promotionTag) && TextUtils.isEmpty(imgUrl)) {
            return;
        }

        switch (type) {
            case CROWN_LABEL:
                // Every badge frame except the custom one is 68 by 66 scaled units.
                FrameLayout frameLayout = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                        DensityUtils.scaleSize(68), DensityUtils.scaleSize(66), Gravity.CENTER);
                frameLayout.setLayoutParams(frameLayoutLayoutParams);

                // frameLayout is not attached yet, so returning here leaves the badge empty; the
                // tag needs a '#' between its two rows.
                if (TextUtils.isEmpty(promotionTag) || !promotionTag.contains("#")) {
                    return;
                }

                // 角标背景
                SimpleDraweeView bgImage = new SimpleDraweeView(getContext());
                // Black backing behind the bundled babel_jingbean image.
                bgImage.setBackgroundColor(0xff000000);
                JDImageUtils.displayImage("res:///" + R.drawable.babel_jingbean, bgImage, null, false);
                bgImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                frameLayout.addView(bgImage);

                // 角标文字

                if (promotionTag.split("#").length < 2) {
                    clearAll();
                    return;
                }
                // Only the first two parts are used; "A#B#C" shows A and B.
                String labelLeftText = promotionTag.split("#")[0];
                String labelRightText = promotionTag.split("#")[1];

                // 如果左边或者右边为空，或者大于5个字符，粗暴的方式丢弃，不展示
                if (labelLeftText.length() > 5 || labelRightText.length() > 5
                        || labelLeftText.length() == 0 || labelRightText.length() == 0) {
                    return;
                }

                // 文字的父容器布局
                LinearLayout labelTxtContainer = new LinearLayout(getContext());
                FrameLayout.LayoutParams labelTxtContainerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                labelTxtContainer.setLayoutParams(labelTxtContainerLayoutParams);
                labelTxtContainer.setOrientation(LinearLayout.VERTICAL);
                labelTxtContainer.setGravity(Gravity.CENTER);

                // 第一行：左边文字
                TextView tvLabelLeftText = new TextView(getContext());
                // Zero height with weight 1 splits the container's height evenly between the two
                // rows.
                LinearLayout.LayoutParams leftTxtLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, Gravity.CENTER);
                leftTxtLayoutParams.weight = 1;
                tvLabelLeftText.setLayoutParams(leftTxtLayoutParams);
                tvLabelLeftText.setGravity(Gravity.CENTER);
                // Top row is red and bottom row white, both 10dp on one line.
                tvLabelLeftText.setTextColor(0xfff02b2b);
                tvLabelLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tvLabelLeftText.setLines(1);
                tvLabelLeftText.setText(labelLeftText);
                labelTxtContainer.addView(tvLabelLeftText);

                // 第二行：右边文字
                TextView tvLabelRightText = new TextView(getContext());
                // Reuses the top row's params so both rows carry weight 1.
                tvLabelRightText.setLayoutParams(leftTxtLayoutParams);
                tvLabelRightText.setTextColor(0xffffffff);
                tvLabelRightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tvLabelRightText.setGravity(Gravity.CENTER);
                tvLabelRightText.setLines(1);
                tvLabelRightText.setText(labelRightText);
                labelTxtContainer.addView(tvLabelRightText);

                // 角标文字放入容器中
                frameLayout.addView(labelTxtContainer);

                // 容器放入控制的FrameLayout 中
                addView(frameLayout);
                break;
            case SMALL_TRIANGULAR_LABEL:
                // 小三角
                FrameLayout frameLayout1 = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
                        DensityUtils.scaleSize(68), DensityUtils.scaleSize(66), Gravity.CENTER);
                frameLayout1.setLayoutParams(frameLayoutParams1);

                // An empty tag leaves nothing attached; longer tags keep their first four
                // characters, so "ABCDEF" shows "ABCD".
                if (TextUtils.isEmpty(promotionTag)) {
                    return;
                } else {
                    if (promotionTag.length() > 4) {
                        promotionTag = promotionTag.substring(0, 4);
                    }
                }

                SimpleDraweeView bgImage1 = new SimpleDraweeView(getContext());
                // The bundled triangle background fills the frame, and addLabelText centers the
                // text over it.
                JDImageUtils.displayImage("res:///" + R.drawable.babel_traingular, bgImage1, null, false);

                bgImage1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                frameLayout1.addView(bgImage1);

                addLabelText(promotionTag, frameLayout1);
                addView(frameLayout1);
                break;
            case DIAMOND_LABEL:
                // 钻石
                FrameLayout frameLayout2 = new FrameLayout(getContext());

                SimpleDraweeView bgImage2 = new SimpleDraweeView(getContext());
                bgImage2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                JDImageUtils.displayImage("res:///" + R.drawable.babel_dimond,
                        bgImage2, null, false);
                frameLayout2.addView(bgImage2);

                // The frame is attached only in the length branches below, so an empty tag shows
                // nothing; the cut to four characters makes sure one of those branches runs.
                if (TextUtils.isEmpty(promotionTag)) {
                    return;
                } else if (promotionTag.length() > 4) {
                    promotionTag = promotionTag.substring(0, 4);
                }

                // 角标文字
                TextView tvLabelText = new TextView(getContext());
                FrameLayout.LayoutParams tvLabelLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvLabelText.setLayoutParams(tvLabelLayoutParams);
                tvLabelText.setTextColor(0xffffffff);
                tvLabelText.setGravity(Gravity.CENTER);
                tvLabelText.setText(promotionTag);
                tvLabelText.setIncludeFontPadding(false);
                frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.scaleSize(68), DensityUtils.scaleSize(66)));
                frameLayout2.addView(tvLabelText);
                // Font shrinks with length: 1 character 17dp, 2 characters 11dp, 3 characters
                // 10dp, 4 characters 9dp.
                if (promotionTag.length() == 1) {
                    // The text box is 80% of the badge height and centered horizontally, so the
                    // text sits in the upper part of the frame; if scaleSize(66) is 66 the box is
                    // (int) 52.8 = 52 px high.
                    tvLabelText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaleSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvLabelText.setGravity(Gravity.CENTER);
                    addView(frameLayout2);
                } else if (promotionTag.length() == 2) {
                    tvLabelText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaleSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tvLabelText.setGravity(Gravity.CENTER);
                    addView(frameLayout2);
                } else if (promotionTag.length() == 3) {
                    tvLabelText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaleSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    tvLabelText.setGravity(Gravity.CENTER);
                    addView(frameLayout2);
                } else if (promotionTag.length() == 4) {
                    tvLabelText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaleSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    // Four characters can be too wide, so wrapText may break them over two lines.
                    tvLabelText.setText(wrapText(promotionTag, tvLabelText.getPaint()));
                    tvLabelText.setGravity(Gravity.CENTER);
                    addView(frameLayout2);
                }
                break;
            case CUSTOM_LABEL:
                //平台自定义角标
                FrameLayout frameLayout3 = new FrameLayout(getContext());
                // A 54-scaled square pinned to the top-left, smaller than the frames of the other
                // types.
                FrameLayout.LayoutParams frameLayoutParams3 = new FrameLayout.LayoutParams(
                        DensityUtils.scaleSize(54), DensityUtils.scaleSize(54), Gravity.TOP | Gravity.LEFT);
                frameLayout3.setLayoutParams(frameLayoutParams3);
                // An empty rank still attaches the empty frame below.
                if (!TextUtils.isEmpty(promotionTag)) {
                    // A non-numeric rank throws here; when reached through update it is caught
                    // there, leaving the badge empty.
                    int rankNumber = Integer.parseInt(promotionTag);
                    SimpleDraweeView bgImage3 = new SimpleDraweeView(getContext());
                    bgImage3.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // Ranks 1 to 3 get the ranking background; 0, negatives and 4 or above get the
                    // other one.
                    if (rankNumber > 0 && rankNumber < 4) {
                        JDImageUtils.displayImage("res:///" + R.drawable.babel_super_custom_reanking, bgImage3, null, false);
                    } else {
                        JDImageUtils.displayImage("res:///" + R.drawable.babel_super_custom_not_rank, bgImage3, null, false);
                    }

                    frameLayout3.addView(bgImage3);

                    addFontLabelText(promotionTag, frameLayout3);
                }
                addView(frameLayout3);
                break;

            case LONG_IMG:
                FrameLayout frameLayout4 = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutParams4 = new FrameLayout.LayoutParams
                        (DensityUtils.scaleSize(68),
                                DensityUtils.scaleSize(66), Gravity.CENTER);
                frameLayout4.setLayoutParams(frameLayoutParams4);
                // Picture and text are both optional inside the frame, but the frame is attached
                // only when a picture URL exists.
                if (!TextUtils.isEmpty(imgUrl)) {
                    SimpleDraweeView bgImage4 = new SimpleDraweeView(getContext());
                    JDImageUtils.displayImage(imgUrl, bgImage4, null, false);

                    bgImage4.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    frameLayout4.addView(bgImage4);
                }

                // The text is not truncated here; addLabelText sizes it by length and wraps tags
                // of four or more characters.
                if (!TextUtils.isEmpty(promotionTag)) {
                    addLabelText(promotionTag, frameLayout4);
                }

                // So a text-only tag shows nothing for this type, although showLabel's first check
                // let it through.
                if (TextUtils.isEmpty(imgUrl)) {
                    clearAll();
                } else {
                    addView(frameLayout4);
                }

                break;
            case NO_LABEL:
                break;
        }
    }

    /**
     * 展示角标
     *
     * @param type          标签类型
     * @param promotionTag  标签文字
     * @param promotionDown 标签第二行文字
     * @param imgUrl        图片角标链接
     */
    public void showLabelByType(int type, String promotionTag, String promotionDown, String imgUrl) {
        switch (type) {
            case CROWN_LABEL:
                // Crown needs both rows in one string; sub "AB" and subDown "12" become "AB#12",
                // which showLabel splits back apart.
                showLabel(type, promotionTag+"#"+promotionDown, imgUrl);
                break;
            case NO_LABEL:
                // No label only clears, without reaching showLabel.
                clearAll();
                break;
            default:
                showLabel(type, promotionTag, imgUrl);
                break;
        }
    }

    /**
     * 换行
     */
    private String wrapText(String text, Paint mPaint) {
        // Null or empty text becomes an empty string; text no wider than scaleSize(64) is returned
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (mPaint.measureText(text) > DensityUtils.scaleSize(64)) {
            // Wide text gets one line break after its third character when those three fit in
            // scaleSize(46), else after its second: "ABCD" becomes "ABC" over "D", or "AB" over
            // "CD". Text that is wider than the limit must have at least three characters, or
            // substring throws.
            if (mPaint.measureText(text.substring(0, 3)) <= DensityUtils.scaleSize(46)) {
                text = text.substring(0, 3) + "\n" + text.substring(3);
            } else {
                text = text.substring(0, 2) + "\n" + text.substring(2);
            }
        }
        return text;
    }

    /**
     * 添加文字元素
     */
    private void addLabelText(String promotionTag, FrameLayout frameLayout) {
        TextView tvLabelText = new TextView(getContext());
        FrameLayout.LayoutParams tvLabelLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        tvLabelText.setLayoutParams(tvLabelLayoutParams);
        tvLabelText.setTextColor(0xffffffff);
        tvLabelText.setGravity(Gravity.CENTER);
        // Sizes are in sp: 1 character 17, 2 characters 11, 3 characters 10, and 4 or more 10 with
        // the text passed through wrapText; the text is centered in the frame.
        if (promotionTag.length() == 1) {
            tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvLabelText.setText(promotionTag);
            frameLayout.addView(tvLabelText);
        } else if (promotionTag.length() == 2) {
            tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvLabelText.setText(promotionTag);
            frameLayout.addView(tvLabelText);
        } else if (promotionTag.length() == 3) {
            tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvLabelText.setText(promotionTag);
            frameLayout.addView(tvLabelText);
        } else {
            tvLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvLabelText.setText(wrapText(promotionTag, tvLabelText.getPaint()));
            frameLayout.addView(tvLabelText);
        }
    }

    /**
     * 自定义角标添加文字元素
     */
    private void addFontLabelText(String promotionTag, FrameLayout frameLayout) {
        TextView tvLabelText = new TextView(getContext());
        FrameLayout.LayoutParams tvLabelLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        tvLabelText.setLayoutParams(tvLabelLayoutParams);
        tvLabelText.setTextColor(0xffffffff);
        tvLabelText.setGravity(Gravity.CENTER);
        // setTextSize(float) uses sp, so this is 14sp.
        tvLabelText.setTextSize(14);
        tvLabelText.setText(promotionTag);
        FontsUtil.changeTextFont(tvLabelText);
        frameLayout.addView(tvLabelText);
    }
}
