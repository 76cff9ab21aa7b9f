/*
 * Builds one home-floor tile as a RelativeLayout from a FloorElement: a title and subtitle at the
 * top, two images along the bottom, and optionally a full background, a bottom strip and a corner
 * label. The constructor stores the floor, presenter and element, then calls init, which picks
 * sizes and colors by imgStyle, creates every child view and attaches a subset chosen by bgType;
 * addItemLabel then overlays the label. Clicks on the tile, the left image and the right image all
 * reach onClickRightView with position 0, 1 or 2, which uses getSkuId to build a "pos_skuId"
 * string and passes it with the element's jump to FloorJumpHelper.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.app.mall.home.floor.view.view.MallFloorViewCommonFunc;
import com.weltetia.app.mall.home.floor.view.view.MallHomeFlipperFlashGradientTextView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 上方标题、下方左右两张图片的楼层模块
 */
public class MallFloorModule_UpperTitle2DiffImg extends RelativeLayout {
    /**
     * Owning floor; passed to every jump call and read for its position when a flashing label is
     * registered.
     */
    private MallBaseFloor floor;
    /**
     * Taken from the floor once; supplies the floor id for a flashing label.
     */
    private FloorPresenter mPresenter;

    /**
     * Assigned before init runs, because init reads imgStyle through this field rather than
     * through its parameter.
     */
    private FloorElement element;

    /**
     * width is in the same pixel units as FloorSizeUtil.toPx results, since init subtracts
     * converted sizes from it to get the image side margins.
     */
    public MallFloorModule_UpperTitle2DiffImg(MallBaseFloor<?> floor, FloorElement element, int width) {
        super(floor.getContext());

        this.floor = floor;
        mPresenter = floor.getPresenter();
        this.element = element;
        init(element, width);
        // Runs after init so the label is added after all other children; it reads the floor and
        // element fields set above.
        addItemLabel(this);
    }

    private void init(final FloorElement element, final int width) {
        // A null element leaves an empty view with no background color or click listeners;
        // addItemLabel also returns early on a null element.
        if (element == null) {
            return;
        }
        setBackgroundColor(Color.WHITE);

        SimpleDraweeView bg = new SimpleDraweeView(getContext());
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams bgLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bg.setLayoutParams(bgLP);

        SimpleDraweeView bottom = new SimpleDraweeView(getContext());
        bottom.setScaleType(ImageView.ScaleType.FIT_XY);
        // Strip 88 design units tall pinned to the bottom edge; it is attached only for bgType 1
        // or 2 and only when a bottom image is configured.
        RelativeLayout.LayoutParams bottomLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, FloorSizeUtil.toPx(88));
        bottomLP.addRule(ALIGN_PARENT_BOTTOM);
        bottom.setLayoutParams(bottomLP);


        int leftImgSizeV2, rightImgSizeV2, titleTopMarginV2, subTitleTopMarginV2, rightImgPaddingV2, titleSizeV2, subTitleSizeV2;
        int titleColorV2, subTitleColorV2;
        int rightImgMarginV2;
        // Two layouts: equal 146-unit squares with grey text, or a 124-unit left and 158-unit
        // right image with dark text.
        if (ColorUtil.isTrue(this.element.imgStyle)) {
            leftImgSizeV2 = rightImgSizeV2 = FloorSizeUtil.toPx(146);
            titleTopMarginV2 = FloorSizeUtil.toPx(26);
            subTitleTopMarginV2 = FloorSizeUtil.toPx(11);
            titleSizeV2 = FloorSizeUtil.toPx(28);
            subTitleSizeV2 = FloorSizeUtil.toPx(21);
            titleColorV2 = 0xff545454;
            subTitleColorV2 = 0xff989898;
            // Centers the pair with a 22-unit gap: assuming toPx returns its input and width is
            // 500, the margin is (500 - 314) / 2 = 93, so 500 - 186 - 292 leaves 22 between the
            // images.
            rightImgMarginV2 = (width - (leftImgSizeV2 + rightImgSizeV2 + FloorSizeUtil.toPx(22))) / 2; //折半用
            rightImgPaddingV2 = FloorSizeUtil.toPx(32);
        } else {
            leftImgSizeV2 = FloorSizeUtil.toPx(124);
            rightImgSizeV2 = FloorSizeUtil.toPx(158);
            titleTopMarginV2 = FloorSizeUtil.toPx(20);
            subTitleTopMarginV2 = FloorSizeUtil.toPx(5);
            titleSizeV2 = FloorSizeUtil.toPx(30);
            subTitleSizeV2 = FloorSizeUtil.toPx(22);
            titleColorV2 = 0xff222222;
            subTitleColorV2 = 0xff222222;
            // Gives each outer margin 25/70 of the free space; multiplying before the integer
            // division keeps precision, e.g. width 500 gives 218 * 25 / 70 = 77 on each side and a
            // 64-unit gap.
            rightImgMarginV2 = (width - FloorSizeUtil.toPx(282)) * 25 / 70;
            rightImgPaddingV2 = FloorSizeUtil.toPx(10);
        }
        GradientTextView title = new GradientTextView(getContext());
        title.setMaxLines(1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSizeV2);
        title.setPadding(0, (int) getResources().getDimension(R.dimen.home_title_topbottom_padding), 0, (int) getResources().getDimension(R.dimen.home_title_topbottom_padding));
        LayoutParams titleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLP.setMargins(FloorSizeUtil.toPx(20), titleTopMarginV2, 0, 0);
        titleLP.addRule(ALIGN_PARENT_TOP);
        title.setLayoutParams(titleLP);
        title.setText(element.getShowName());
        // Falls back to a single default color when parsing yields nothing, so setTextGradient
        // always receives at least one color.
        int[] gradientTitleColors = ColorUtil.parseColors(element.getTitleColor(), titleColorV2, true);
        if (gradientTitleColors == null || gradientTitleColors.length <= 0) {
            gradientTitleColors = new int[]{titleColorV2};
        }
        title.setTextGradient(GradientTextView.GradientType.LeftToRight, gradientTitleColors); //左到右渐变
        // Fake bold is applied only when ColorUtil.shouldBold accepts the parsed colors; otherwise
        // the paint keeps its default weight.
        if (ColorUtil.shouldBold(gradientTitleColors)) {
            title.getPaint().setFakeBoldText(true);
        }
        // The id is what the subtitle's BELOW rule refers to, so the subtitle sits under the title
        // whatever the title's height.
        title.setId(R.id.mallfloor_lady_seckill_right_title);

        GradientTextView subTitle = new GradientTextView(getContext());
        subTitle.setSingleLine();
        subTitle.setEllipsize(TextUtils.TruncateAt.END);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSizeV2);
        subTitle.setIncludeFontPadding(false);
        LayoutParams subtitleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin equals the right image's margin plus its width, so the subtitle is
        // ellipsized before it runs over the right image.
        subtitleLP.setMargins(FloorSizeUtil.toPx(20), subTitleTopMarginV2, rightImgMarginV2 + rightImgSizeV2, 0);
        subtitleLP.addRule(RelativeLayout.BELOW, R.id.mallfloor_lady_seckill_right_title);
        subTitle.setLayoutParams(subtitleLP);
        subTitle.setText(element.getSubTitle());
        int[] gradientSubTitlecolors = ColorUtil.parseColors(element.getSubTitleColor(), subTitleColorV2, true);
        // The default color is handed to the view itself, so no fallback check is made here as it
        // is for the title.
        subTitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, gradientSubTitlecolors, subTitleColorV2); //左到右渐变


        RelativeLayout imgsContainer = new RelativeLayout(getContext());
        // Container height is the image size plus the bottom padding, which lifts both images off
        // the tile's bottom edge by that padding.
        RelativeLayout.LayoutParams rightp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, rightImgSizeV2 + rightImgPaddingV2);
        rightp.addRule(ALIGN_PARENT_BOTTOM);
        imgsContainer.setLayoutParams(rightp);
        imgsContainer.setPadding(0, 0, 0, rightImgPaddingV2);

        SimpleDraweeView leftImage = new SimpleDraweeView(getContext());
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams leftImgP = new RelativeLayout.LayoutParams(
                leftImgSizeV2, leftImgSizeV2);
        leftImgP.setMargins(rightImgMarginV2, 0, 0, 0);
        leftImgP.addRule(ALIGN_PARENT_BOTTOM);
        leftImgP.addRule(ALIGN_PARENT_LEFT);
        leftImage.setLayoutParams(leftImgP);
        imgsContainer.addView(leftImage);

        SimpleDraweeView rightImage = new SimpleDraweeView(getContext());
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams rightImgP = new RelativeLayout.LayoutParams(
                rightImgSizeV2, rightImgSizeV2);
        rightImgP.setMargins(0, 0, rightImgMarginV2, 0);
        rightImgP.addRule(ALIGN_PARENT_BOTTOM);
        rightImgP.addRule(ALIGN_PARENT_RIGHT);
        rightImage.setLayoutParams(rightImgP);
        imgsContainer.addView(rightImage);

        // bgType 0 shows only the background from getImg; 1 and 2 show both images, the optional
        // bottom strip, the texts and icons; 3 shows a background from getBgImg plus both images
        // with no text; any other value attaches no children, though click listeners are still
        // set. Add order sets drawing order, so texts drawn later appear above the images.
        int bgtype = element.getBgType();
        switch (bgtype) {
            case 0:
                FloorImageLoader.displayImageNoReset(bg, element.getImg());
                addView(bg);
                break;
            case 1: //两张图
            case 2: //两张图
                FloorImageLoader.displayImage(leftImage, element.getImg());
                FloorImageLoader.displayImage(rightImage, element.getImg2());
                addView(imgsContainer);
                if (!TextUtils.isEmpty(element.getBottomImg())) {
                    FloorImageLoader.displayImage(bottom, element.getBottomImg());
                    addView(bottom);
                }
                addView(title);
                addView(subTitle);
                // Adds the configured title icon at offset (20, 25) and 36 units square, then the
                // tag logo, both given the title view and the tile width.
                MallFloorModule_Common.addTitleIcon(element.getTitleIcon(), this, new Point(FloorSizeUtil.toPx(20), FloorSizeUtil.toPx(25)), FloorSizeUtil.toPx(36), FloorSizeUtil.toPx(36), title, width);
                MallFloorModule_Common.addTagLogo(element.getTagLogo(), title, this, width);
                break;
            case 3: //一张背景+两张图
                FloorImageLoader.displayImageNoReset(bg, element.getBgImg());
                addView(bg);
                FloorImageLoader.displayImage(leftImage, element.getImg());
                FloorImageLoader.displayImage(rightImage, element.getImg2());
                addView(imgsContainer);
                break;
            default:
                break;
        }

        // Whole-tile clicks report position 0; the images register their own listeners, so a tap
        // on an attached image reports 1 or 2 instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRightView(element, 0);
            }
        });
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightView(element, 1);
            }
        });
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightView(element, 2);
            }
        });
    }

    /**
     * A fast repeat click is dropped before anything else; a null element or a missing jump also
     * ends without jumping.
     */
    final void onClickRightView(FloorElement elementTemp, int pos) {
        if (FloorJumpHelper.isFastClick()) {
            return;
        }
        if (elementTemp == null) {
            return;
        }
        JumpEntity jump = elementTemp.getJump();
        if (jump == null) {
            return;
        }
        // Position and SKU joined, e.g. "2_b" for skuIds ["a","b"]; when no SKU is found the null
        // concatenates as "2_null".
        String srvData = pos + "_" + getSkuId(elementTemp, pos);

        // Position 0 uses the plain jump; positions 1 and 2 use the positioned jump, passing pos
        // and an empty string array.
        if (pos <= 0) {
            FloorJumpHelper.onJump(getContext(), floor, jump.getSrv(), "", srvData, jump);
        } else {
            FloorJumpHelper.onJumpWithPosition(getContext(), floor, jump.getSrv(), "", srvData, jump, pos, new String[0]);
        }
    }

    /**
     * 获取跳转item的skuid
     * 这里特殊处理，0代表整体，1代表左边，2代表右边
     * 配置中，左边是数组第1个，右边是数组第2个。
     *
     * @param elementTemp eles配置中的一个元素。
     * @return skuid
     */
    private String getSkuId(FloorElement elementTemp, int pos) {
        // Position 0 and 1 both read index 0, position 2 reads index 1: with ["a","b"] they return
        // "a", "a", "b". With a one-element array, position 2 fails the pos <= size check and null
        // is returned, as it is for a null or empty array.
        String skuId = null;
        JDJSONArray skuArr = elementTemp.getSkuIds();
        if (skuArr != null && skuArr.size() > 0 && pos >= 0 && pos <= skuArr.size()) {
            if (pos == 0) {
                skuId = skuArr.getString(pos);
            } else {
                skuId = skuArr.getString(pos - 1);
            }
        }
        return skuId;
    }

    protected void addItemLabel(RelativeLayout parent) {
        // A label is shown only when both its text and its color string are non-empty.
        if (floor == null || element == null || TextUtils.isEmpty(element.getLabelText()) || TextUtils.isEmpty(element.getLabelColor())) {
            return;
        }

        int[] rules = new int[]{ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM};

        MallHomeFlipperFlashGradientTextView tv = new MallHomeFlipperFlashGradientTextView(getContext());
        // Flash type 1 registers the view with FloorViewCounter, with a priority of the floor
        // position plus 5, and the floor and model ids set on the view.
        if (element.getLabelFlashType() == 1) {
            tv.setPriority(floor.getFloorPos() + 5);
            tv.setFloorPos(floor.getFloorPos());
            tv.setFloorId(mPresenter.getFloorId());
            tv.setModelId(element.getId());
            FloorViewCounter.INSTANCE.register(tv);
        }
        // If the label colors parse to nothing, no label is added.
        int[] gradientColors = ColorUtil.parseColors(element.getLabelColor(), 0, false);

        if (gradientColors == null || gradientColors.length == 0) {
            return;
        }

        // The first parsed color serves as the single color passed to setTextViewParams, while the
        // full list becomes the background gradient below.
        int defaultColor = gradientColors[0];
        MallFloorViewCommonFunc.setTextViewParams(getContext(), tv, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, defaultColor,
                rules, new android.graphics.Point(0, 0), FloorSizeUtil.toPx(20), 1);

        MallHomeFlipperFlashGradientTextView label = tv;
        label.setText(element.getLabelText());
        label.setBgGradient(GradientTextView.GradientType.LeftTopToRightBottom, gradientColors);
        int spHorPadding = FloorSizeUtil.toPx(6);
        int spVErPadding = 0;
        label.setPadding(spHorPadding, spVErPadding, spHorPadding, spVErPadding + DPIUtil.getWidthByDesignValue720(0));

        // A resource id of 0 means the label type has no icon; otherwise a 16-unit square drawable
        // is shown to the right of the text.
        int rid = MallFloorViewCommonFunc.getLabelTagRes(ColorUtil.getLabelType(element.getLabelColor()));
        if (rid != 0) {
            Drawable drawable = getResources().getDrawable(rid);
            label.setCompoundDrawablePadding(FloorSizeUtil.toPx(4));
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the icon has no size.
            drawable.setBounds(0, 0, FloorSizeUtil.toPx(16), FloorSizeUtil.toPx(16));
            label.setCompoundDrawables(null, null, drawable, null);
        }

        parent.addView(label);
        label.setVisibility(VISIBLE);
        // Brings the label above the views attached in init, in whichever bottom-left position
        // setTextViewParams gave it.
        label.bringToFront();
    }
}
