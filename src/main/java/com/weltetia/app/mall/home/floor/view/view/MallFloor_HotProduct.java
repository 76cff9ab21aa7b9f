/*
 * Builds a hot-product home floor in code on each main-thread refresh, with every value taken from
 * the presenter. After cleanUI it adds three square product images and a 708x216 background
 * inserted beneath them. It then adds up to three colored interest-point labels aligned with the
 * images' bottom edge, plus a gradient title and subtitle. All sizes are design units converted by
 * FloorSizeUtil.toScreenPx. The floor gets click index 0 and the images indexes 1 to 3, all for
 * the same element.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.HotProductEntity;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.impl.HotProductPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.HotProductFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

/**
 * 热卖推荐
 */
public class MallFloor_HotProduct extends MallBaseFloor<HotProductPresenter> implements IMallFloorUI{

    /**
     * Selects which LayoutParams setTextParams builds: relative for text added directly to this
     * floor, linear for labels inside their LinearLayout wrapper.
     */
    private static final String LAYOUTPARAM_TYPE_RELATIVE = "relative";
    private static final String LAYOUTPARAM_TYPE_LINEAR = "linear";
    /**
     * Rebuilt on every refresh; a slot in mTextViews stays null when its label text is empty.
     */
    private SimpleDraweeView[] mSimpleDraweeViews;
    /**
     * Placeholders passed to FloorImageLoader for the background and product images.
     */
    private ColorDrawable mDefaultBg = new ColorDrawable(0xffdbe0e6);
    private ColorDrawable mDefaultSkuBg = new ColorDrawable(0xfff2e3bf);
    private TextView[] mTextViews;
    private static Drawable mWightBg = new ColorDrawable(Color.WHITE);

    @Override
    protected void onRefreshViewOnMainThread() {
        super.onRefreshViewOnMainThread();
        // Runs before anything is added, because every init method below adds fresh children.
        cleanUI();
        //显示3张商品图
        initModuleSkuImg(presenter.getImgUrls(), presenter.getElement());
        //背景图
        initImgBg(presenter.getModuleImgBg());
        //利益点文案
        initModuleLiYiText(presenter.getLiYiText(), presenter.getInterestPointColors());
        //主标题文案
        initTitle(presenter.getTitle(), presenter.getSubTitle(), presenter.getTitleColors(),
                presenter.getSubTitleColors());

        // The floor click uses index 0; the product images use 1 to 3 through creatImg.
        setOnClickListener(this, presenter.getElement(), 0);
    }

    @Override
    protected HotProductPresenter createPresenter() {
        return new HotProductPresenter(HotProductEntity.class, HotProductFloorEngine.class);
    }

    public MallFloor_HotProduct(Context context) {
        super(context);

    }

    /**
     * 标题和副标题
     *
     * @param title
     * @param subTitle
     * @param titleColors
     * @param subTitleColors
     */
    private void initTitle(String title, String subTitle,int[] titleColors,int[] subTitleColors) {
        // The title may be up to 144 units wide at left 22, top 56, with size 28. The subtitle
        // sits lower at top 98, with size 24 and max width 148.
        GradientTextView title_txt = new GradientTextView(getContext());
        setTextParams(LAYOUTPARAM_TYPE_RELATIVE, title_txt, 144, 22, 56, 28);
        title_txt.setText(title);
        title_txt.setTextGradient(GradientTextView.GradientType.LeftTopToRightBottom, titleColors);
        title_txt.setIncludeFontPadding(false);
        // Only a gradient title (more than one color) gets fake bold; the subtitle never does.
        if(titleColors.length > 1){
            title_txt.getPaint().setFakeBoldText(true);
        }
        addView(title_txt);

        GradientTextView subtitle_txt = new GradientTextView(getContext());
        setTextParams(LAYOUTPARAM_TYPE_RELATIVE, subtitle_txt, 148, 22, 98, 24);
        subtitle_txt.setText(subTitle);
        subtitle_txt.setTextGradient(GradientTextView.GradientType.LeftTopToRightBottom, subTitleColors);
        subtitle_txt.setIncludeFontPadding(false);
        addView(subtitle_txt);
    }

    /**
     * 商品图
     *
     * @param imgUrls
     * @param element
     */
    private void initModuleSkuImg(String[] imgUrls, FloorElement element) {
        // There are exactly three slots, so imgUrls needs at least three entries. Left margins
        // step by 172: 183, 355, 527.
        int module_num = 3;
        mSimpleDraweeViews = new SimpleDraweeView[module_num];
        for (int i = 0; i < module_num; i++) {
            int leftMargin = i * 172 + 183;
            mSimpleDraweeViews[i] = creatImg(i, imgUrls[i], leftMargin, 27, element);
        }

    }

    /**
     * 利益点文案
     *
     * @param liYiText
     * @param colors
     */
    private void initModuleLiYiText(String[] liYiText, int[] colors) {
        int module_num = 3;
        mTextViews = new TextView[module_num];
        for (int i = 0; i < module_num; i++) {
            // Empty texts are skipped, and liYiText needs at least three entries. Label i starts
            // at 190 + 172i, 7 units right of its image, so the 148-wide wrapper leaves 7 units on
            // each side of the 162-wide image.
            if (!TextUtils.isEmpty(liYiText[i])) {
                int leftMargin = i * 172 + 190;
                mTextViews[i] = creatText(liYiText[i], leftMargin, 154, createLiyiBg(colors));
            }
        }
    }

    /**
     * 楼层背景图
     *
     * @param bgUrl
     */
    private void initImgBg(String bgUrl) {
        int width = 708;
        int height = 216;
        SimpleDraweeView imgView = new SimpleDraweeView(this.getContext());
        // The background is 708x216 design units. The white floor color shows behind it and
        // mDefaultBg shows while the image loads. It goes first among the children, so the
        // product images added before it draw over it.
        LayoutParams imgViewParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toScreenPx(width), FloorSizeUtil.toScreenPx(height));
        imgView.setLayoutParams(imgViewParams);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.setBackgroundColor(Color.WHITE);
        FloorImageLoader.displayImage(imgView, bgUrl, mDefaultBg);
        this.addView(imgView, 0);

    }


    /**
     * 创建图片
     */
    private SimpleDraweeView creatImg(int position, String imgUrl, int leftMargin, int topMargin, FloorElement element) {
        int imgWH = 162;
        // Each image is 162x162 units, obtained through getImgViewByCache by position and size,
        // then given its margins; all three share top 27.
        SimpleDraweeView img = getImgViewByCache(this, position, FloorSizeUtil.toScreenPx(imgWH), FloorSizeUtil.toScreenPx(imgWH));
        MarginLayoutParams params = (MarginLayoutParams) img.getLayoutParams();
        params.leftMargin = FloorSizeUtil.toScreenPx(leftMargin);
        params.topMargin = FloorSizeUtil.toScreenPx(topMargin);
        img.setLayoutParams(params);
        // All three images share this id. Since they have the same top and size, their bottoms
        // coincide, so the labels' ALIGN_BOTTOM rule gives the same line whichever image it
        // resolves to.
        img.setId(R.id.homefloor_hotproduct_img1);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(img, imgUrl, mDefaultSkuBg);
        this.addView(img);
        // The click index is position + 1, keeping 0 for the floor itself.
        setOnClickListener(img, element, position + 1);
        return img;
    }


    /**
     * 创建利益点文案
     */
    private TextView creatText(String text, int left, int bottom, GradientDrawable background) {
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        // The wrapper is 148x34 units and centers its label. Its bottom is aligned with the
        // product images' bottom, so the label overlays the lower edge of its image.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toScreenPx(148), FloorSizeUtil.toScreenPx(34));
        linearLayoutParams.leftMargin = FloorSizeUtil.toScreenPx(left);
        linearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.homefloor_hotproduct_img1);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(this.getContext());
        textView.setText(text);
        textView.setBackgroundDrawable(background);
        textView.setGravity(Gravity.CENTER);
        // 14 units of side padding; the label wraps its text up to 148 units wide and ellipsizes
        // beyond that.
        textView.setPadding(FloorSizeUtil.toScreenPx(14), FloorSizeUtil.toScreenPx(0), FloorSizeUtil.toScreenPx(14), FloorSizeUtil.toScreenPx(0));
        textView.setTextColor(Color.WHITE);
        linearLayout.addView(textView);
        // Called after the label joins the LinearLayout, so it gets LinearLayout params: wrap
        // width, the wrapper's full height, zero margins and text size 22.
        setTextParams(LAYOUTPARAM_TYPE_LINEAR, textView, 148, 0, 0, 22);
        this.addView(linearLayout);
        return textView;
    }

    /**
     * 设置文本布局参数
     *
     * @param type
     * @param view
     * @param maxWidth
     * @param left
     * @param top
     */
    private void setTextParams(String type, TextView view, int maxWidth, int left, int top, int textSize) {
        MarginLayoutParams itemSubTitleParams = null;
        // Any type other than "relative" falls to the linear branch. Relative params get a fixed
        // width of maxWidth and a wrapped height.
        if (type.equals(LAYOUTPARAM_TYPE_RELATIVE)) {
            itemSubTitleParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toScreenPx(maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            itemSubTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Together with one line and end ellipsis, longer text is cut at maxWidth with an
        // ellipsis.
        view.setMaxWidth(FloorSizeUtil.toScreenPx(maxWidth));

        itemSubTitleParams.leftMargin = FloorSizeUtil.toScreenPx(left);
        itemSubTitleParams.topMargin = FloorSizeUtil.toScreenPx(top);

        // The size is already converted to pixels, so the system font scale does not change it
        // again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toScreenPx(textSize));
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setLayoutParams(itemSubTitleParams);
    }

    /**
     * 利益点文案背景
     */
    private GradientDrawable createLiyiBg(int[] colors) {
        GradientDrawable gradientDrawable = null;
        // More than one color gives a left-to-right gradient and one color a solid fill; an empty
        // array throws at colors[0].
        if (colors.length > 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colors[0]);
        }
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(FloorSizeUtil.toScreenPx(20));
        return gradientDrawable;
    }

}
